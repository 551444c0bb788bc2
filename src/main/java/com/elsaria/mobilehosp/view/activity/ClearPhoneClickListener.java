/*
 * Empties LoginActivity's shared textPhone field when its clear control is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 清除手机号码
 */
class ClearPhoneClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearPhoneClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textPhone.setText("");
    }
}
