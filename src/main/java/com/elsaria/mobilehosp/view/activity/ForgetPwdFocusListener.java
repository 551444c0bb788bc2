/*
 * Shows the clear button beside the verification-code field while that field has focus and hides
 * it when focus leaves.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ForgetPwdFocusListener implements View.OnFocusChangeListener {
    final ForgetPwdActivity activity;

    ForgetPwdFocusListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.imgClearCheckNum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when
            // focus moves.
            activity.imgClearCheckNum.setVisibility(View.INVISIBLE);
        }
    }
}
