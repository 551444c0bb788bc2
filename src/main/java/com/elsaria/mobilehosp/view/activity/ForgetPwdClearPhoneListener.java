/*
 * Empties the phone-number field of the forgot-password screen when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ForgetPwdClearPhoneListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    ForgetPwdClearPhoneListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textPhone.setText("");
    }
}
