/*
 * Handles the result of the CloudLink SDK initialisation started for LoginActivity. A result code
 * of 0 shows a success toast and then fetches the consult room for the activity's linkPath. Any
 * other code shows the SDK's message and goes no further.
 */
package com.elsaria.mobilehosp.view.activity;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;

class CloudLinkInitListener implements CLMCompleteHandler {

    final LoginActivity activity;

    CloudLinkInitListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }


    @Override
    public void onCompleted(CLMResult clmResult) {
        if (clmResult.getCode() == 0) {
            payment.sdk.util.ToastUtil.showToast(activity.activity, "初始化成功");
            // The room is fetched only after initialisation has succeeded.
            activity.fetchConsultRoom(activity.linkPath);
        } else {
            payment.sdk.util.ToastUtil.showToast(activity.activity, "初始化失败:" + clmResult.getMessage());
        }
    }
}
