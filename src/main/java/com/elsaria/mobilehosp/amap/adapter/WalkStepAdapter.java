/*
 * Gives StepAdapter the text and length of one walking step, both read straight from the step as
 * the route search returned it.
 */
package com.elsaria.mobilehosp.amap.adapter;

import android.content.Context;

import com.amap.api.services.route.WalkStep;

import java.util.List;

public class WalkStepAdapter extends StepAdapter<WalkStep> {

    public WalkStepAdapter(Context context, List<WalkStep> steps) {
        super(context, steps);
    }

    @Override
    String instruction(WalkStep step) {
        return step.getInstruction();
    }

    @Override
    float distance(WalkStep step) {
        return step.getDistance();
    }
}
