/*
 * Completion callback for a call request: it hides the loading dialog, logs the outcome, shows an
 * alert with the result message when the code is not zero, and finishes the login activity in both
 * cases.
 */
package com.elsaria.mobilehosp.view.activity;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;

class CallCompleteHandler implements CLMCompleteHandler {
    final LoginActivity activity;

    CallCompleteHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(CLMResult result){
        LoadingDialogUtils.dismissLoading();
        if (result.getCode() == 0) {
            JLog.e("call success");
        } else{
            JLog.e("call fail:" + result.getMessage());
            AlertUtils.showMessage(this.activity.activity, "呼叫失败:" + result.getMessage());
            JLog.e("呼叫失败：" + result.getMessage());
        }
        // This runs after success and failure alike, so the activity always closes once the call
        // completes.
        this.activity.finish();
    }
}
