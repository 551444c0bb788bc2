/*
 * Empties LoginActivity's shared textPwd field when its clear control is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 清除登录密码
 */
class ClearPwdClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textPwd.setText("");
    }
}
