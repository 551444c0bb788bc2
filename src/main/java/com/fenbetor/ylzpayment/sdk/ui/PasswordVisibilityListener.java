package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {
    final RegisterActivity activity;

    PasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.passwordVisible) {
            this.activity.passwordVisible = false;
            this.activity.eyeIcon.setImageDrawable(this.activity.eyeDrawable);
            this.activity.passwordInput.setInputType(129);
            return;
        }
        this.activity.passwordVisible = true;
        this.activity.eyeIcon.setImageDrawable(this.activity.eyeSelectedDrawable);
        this.activity.passwordInput.setInputType(1);
    }
}
