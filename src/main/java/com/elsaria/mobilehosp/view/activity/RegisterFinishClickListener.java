/*
 * Finishes RegisterActivity when its back control is clicked, returning to the screen that opened
 * it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 点击返回时关闭窗口
 */
class RegisterFinishClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterFinishClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
