/*
 * Finishes the daily cost activity when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class MzDialyCostCloseListener implements View.OnClickListener {
    private final MzDialyCostActivity activity;

    MzDialyCostCloseListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
