/*
 * Shows the phone field's clear icon only while that field has focus.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.imgClearPhone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the icon but keeps its space, so the layout does not shift when
            // focus changes.
            activity.imgClearPhone.setVisibility(View.INVISIBLE);
        }
    }
}
