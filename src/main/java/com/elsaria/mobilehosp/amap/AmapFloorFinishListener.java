/*
 * Click handler that finishes the AmapFloorActivity given at construction, so a click on the view
 * it is attached to closes the floor screen.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

/**
 * 楼层界面关闭按钮监听
 */
class AmapFloorFinishListener implements View.OnClickListener{

    final AmapFloorActivity floorActivity;

    AmapFloorFinishListener(AmapFloorActivity floorActivity) {
        this.floorActivity = floorActivity;

    }

    @Override
    public void onClick(View v) {
        floorActivity.finish();
    }
}
