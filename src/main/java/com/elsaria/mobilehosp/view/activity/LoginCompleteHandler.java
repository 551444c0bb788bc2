/*
 * Receives the result of the CLM login. On code 0 it shows a success alert and starts the call
 * with the stored username and password; otherwise it closes the loading dialog and shows the
 * returned message. The login activity is finished in both cases.
 */
package com.elsaria.mobilehosp.view.activity;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;

class LoginCompleteHandler implements CLMCompleteHandler {

    final LoginActivity activity;
    final String username;
    final String password;

    LoginCompleteHandler(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onCompleted(CLMResult clmResult) {
        if (clmResult.getCode() == 0) {
            AlertUtils.show(activity.activity, "登录成功");
            activity.startCall(username, password);
        } else {
            LoadingDialogUtils.dismissLoading();
            JLog.e("login fail" + clmResult.getMessage());
            AlertUtils.show(activity.activity, "登录失败:" + clmResult.getMessage());
        }

        // Finishing comes after startCall, so the call is started before this screen closes.
        activity.finish();
    }
}
