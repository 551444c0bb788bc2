/*
 * Empties the new-password field of the forgot-password screen when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ForgetPwdClearNewPwdListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    ForgetPwdClearNewPwdListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textNewPwd.setText("");
    }
}
