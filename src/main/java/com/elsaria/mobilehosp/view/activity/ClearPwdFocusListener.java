/*
 * Focus listener for RegisterActivity's password input that shows the imgClearPwd icon only while
 * the watched view has focus.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearPwdFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    ClearPwdFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.imgClearPwd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout stays put when
            // focus moves away.
            this.activity.imgClearPwd.setVisibility(View.INVISIBLE);
        }

    }
}
