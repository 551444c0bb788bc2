/*
 * Click handler that, on any click, starts AmapSurroundActivity from the AmapActivity held since
 * construction, opening the surroundings map on top of it.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.view.View;

/**
 * 院区周边按钮监听
 */
class AmapSurroundListener implements View.OnClickListener{

    final AmapActivity activity;

    AmapSurroundListener(AmapActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,AmapSurroundActivity.class));
    }
}
