/*
 * Toggles whether the login password is shown. Each tap flips passwordVisible and sets the
 * matching eye icon and input type: masked text when hidden, plain text when shown.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.InputType;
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
            // The password variation must be combined with TYPE_CLASS_TEXT for the field to mask
            // its characters.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.passwordVisible = true;
            activity.eyeToggle.setImageDrawable(activity.eyeOpenIcon);
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
