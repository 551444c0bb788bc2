/*
 * Completion callback that reacts only to joinMeetingById results: for those it hides loading,
 * logs the message, shows an alert when the code is not zero and finishes the login activity.
 */
package com.elsaria.mobilehosp.view.activity;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;

class JoinMeetingCompleteHandler implements CLMCompleteHandler {
    final LoginActivity activity;

    JoinMeetingCompleteHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(CLMResult result) {
        // Results for any other command pass through with no effect, leaving the loading dialog
        // and the activity as they are.
        if(result.getCmd().equals("joinMeetingById")){
            LoadingDialogUtils.dismissLoading();
            JLog.e("join meeting result" + result.getMessage());
            if(result.getCode()!=0){
                AlertUtils.showMessage(this.activity.activity, "join meeting fail:" + result.getMessage());
                JLog.e("join meeting fail" + result.getMessage());
            }
            this.activity.finish();
        }
    }
}
