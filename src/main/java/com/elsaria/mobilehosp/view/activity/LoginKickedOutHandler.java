/*
 * Shows a one-button alert on the login screen when the CLM service reports that the account was
 * signed in on another device; the button's listener is built from this handler.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;

import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;

class LoginKickedOutHandler implements CLMNotifyHandler {

    final LoginActivity activity;

    LoginKickedOutHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clmUserWasKickedOut(CLMResult clmResult) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.activity);
        alertDialog.setMessage("您的账号已经在其他设备登录");
        alertDialog.setPositiveButton("确定", new EmptyDialogClickListener(this));
        alertDialog.create().show();
    }
}
