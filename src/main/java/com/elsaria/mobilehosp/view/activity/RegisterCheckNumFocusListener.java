/*
 * Shows the clear button for the check-number field while that field has focus and hides it
 * otherwise; INVISIBLE keeps the button's space in the layout.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RegisterCheckNumFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterCheckNumFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.imgClearCheckNum.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearCheckNum.setVisibility(View.INVISIBLE);
        }

    }
}
