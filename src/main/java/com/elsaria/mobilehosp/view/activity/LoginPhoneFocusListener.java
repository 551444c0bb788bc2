/*
 * Shows LoginActivity's phone clear button while the phone field has focus and hides it when focus
 * leaves.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.imgClearPhone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            activity.imgClearPhone.setVisibility(View.INVISIBLE);
        }
    }
}
