/*
 * Opens the password recovery screen when the forgotten password link is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class LoginForgetPwdListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginForgetPwdListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from the activity's own activity field, used as the context.
        activity.startActivity(new Intent(activity.activity, ForgetPwdActivity.class));
    }
}
