/*
 * Click handler that closes the AmapActivity passed to its constructor by calling its finish() on
 * any click.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

/**
 * Finish地图界面监听
 */
class AmapFinishListener implements View.OnClickListener{

    final AmapActivity activity;

    AmapFinishListener(AmapActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
