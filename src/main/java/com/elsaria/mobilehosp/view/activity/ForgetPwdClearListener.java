/*
 * Click listener that empties the textCheckNum field of the ForgetPwdActivity it was built with,
 * leaving other fields unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ForgetPwdClearListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdClearListener(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    public void onClick(View view) {
        this.activity.textCheckNum.setText("");
    }
}
