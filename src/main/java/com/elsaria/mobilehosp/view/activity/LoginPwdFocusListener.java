/*
 * Shows LoginActivity's password clear button while the password field has focus and hides it when
 * focus leaves.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class LoginPwdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPwdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.imgClearPwd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            activity.imgClearPwd.setVisibility(View.INVISIBLE);
        }
    }
}
