/*
 * Finishes the forgot-password activity when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class ForgetPwdCloseListener implements View.OnClickListener {
    private final ForgetPwdActivity activity;

    ForgetPwdCloseListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
