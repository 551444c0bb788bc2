/*
 * Shows the forgot-password screen's phone clear icon while the phone field has focus, and hides
 * it otherwise.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 手机号输入框焦点改变事件
 */
class ForgetPwdPhoneFocusListener implements View.OnFocusChangeListener{
    private final ForgetPwdActivity activity;

    ForgetPwdPhoneFocusListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.imgClearPhone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // focus moves.
            activity.imgClearPhone.setVisibility(View.INVISIBLE);
        }
    }
}
