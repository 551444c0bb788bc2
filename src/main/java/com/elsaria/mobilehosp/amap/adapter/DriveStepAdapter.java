/*
 * Gives StepAdapter the text and length of one driving step, both read straight from the step as
 * the route search returned it.
 */
package com.elsaria.mobilehosp.amap.adapter;

import android.content.Context;

import com.amap.api.services.route.DriveStep;

import java.util.List;

public class DriveStepAdapter extends StepAdapter<DriveStep> {

    public DriveStepAdapter(Context context, List<DriveStep> steps) {
        super(context, steps);
    }

    @Override
    String instruction(DriveStep step) {
        return step.getInstruction();
    }

    @Override
    float distance(DriveStep step) {
        return step.getDistance();
    }
}
