/*
 * Finishes the nearby POI map screen when its close button is tapped.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

/**
 * 关闭按钮
 *
 */

class SurroundCloseListener implements View.OnClickListener {
    final AmapSurroundActivity activity;

    SurroundCloseListener(AmapSurroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
