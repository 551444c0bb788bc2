/*
 * Toggles RegisterActivity's password field between masked and plain text and flips
 * passwordVisible. When the flag was true, it masks the input and shows eyeDrawable; otherwise it
 * unmasks the input and shows eyeSelectedDrawable.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.InputType;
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
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            return;
        }
        this.activity.passwordVisible = true;
        this.activity.eyeIcon.setImageDrawable(this.activity.eyeSelectedDrawable);
        this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
