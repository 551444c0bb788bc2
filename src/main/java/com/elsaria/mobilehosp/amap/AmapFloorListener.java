/*
 * Click handler that, on any click, starts AmapFloorActivity from the AmapActivity held since
 * construction, opening the floor screen on top of it.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.view.View;

/**
 * 楼层按钮监听
 */
class AmapFloorListener implements View.OnClickListener{

    final AmapActivity activity;

    AmapFloorListener(AmapActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,AmapFloorActivity.class));
    }
}
