/*
 * Closes the floor detail screen by finishing its activity when the close button is tapped.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

/**
 * 关闭按钮
 *
 */

class FloorDetailCloseListener implements View.OnClickListener {
    final AmapFloorDetailActivity activity;

    FloorDetailCloseListener(AmapFloorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
