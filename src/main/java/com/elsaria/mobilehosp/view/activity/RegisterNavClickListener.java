/*
 * Opens RegisterActivity from LoginActivity without finishing the login screen; RegisterCallback
 * closes both after a successful registration.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册
 */
class RegisterNavClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterNavClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.activity, RegisterActivity.class));
    }
}
