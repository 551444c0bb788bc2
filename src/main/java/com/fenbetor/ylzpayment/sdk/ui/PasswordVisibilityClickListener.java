package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordVisibilityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            activity.eyeToggle.setImageDrawable(activity.eyeClosedIcon);
            activity.passwordInput.setInputType(129);
        } else {
            activity.passwordVisible = true;
            activity.eyeToggle.setImageDrawable(activity.eyeOpenIcon);
            activity.passwordInput.setInputType(1);
        }
    }
}
