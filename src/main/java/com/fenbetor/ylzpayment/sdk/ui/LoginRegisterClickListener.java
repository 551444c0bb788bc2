/*
 * Switches from login to registration by starting RegisterActivity and finishing the login
 * activity, so the login screen is not left under it.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
        activity.finish();
    }
}
