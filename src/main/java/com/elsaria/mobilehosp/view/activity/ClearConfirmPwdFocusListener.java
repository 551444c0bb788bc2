/*
 * Focus listener for RegisterActivity's confirm-password input that keeps the imgClearConfirmPwd
 * icon visible only while the watched view has focus.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearConfirmPwdFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    ClearConfirmPwdFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.imgClearConfirmPwd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not shift
            // when focus leaves.
            this.activity.imgClearConfirmPwd.setVisibility(View.INVISIBLE);
        }

    }
}
