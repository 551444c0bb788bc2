/*
 * Receives the result of the cloudlink SDK initialisation and shows a toast. Result code 0 gives a
 * success toast; any other code gives a failure toast with the SDK's message appended.
 */
package com.elsaria.mobilehosp.view.activity;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;

class InitCompleteHandler implements CLMCompleteHandler{
    final MainActivity activity;
    InitCompleteHandler(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCompleted(CLMResult clmResult) {
        if (clmResult.getCode() == 0) {
            payment.sdk.util.ToastUtil.showToast(activity.activity, "初始化成功");
        }
        else {
            payment.sdk.util.ToastUtil.showToast(activity.activity, "初始化失败:" + clmResult.getMessage());
        }
    }
}
