/*
 * Clears the second new-password field of ForgetPwdActivity when its view is clicked, leaving
 * every other field as it is.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearNewPwdClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ClearNewPwdClickListener(ForgetPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.textSecondNewPwd.setText("");
    }
}
