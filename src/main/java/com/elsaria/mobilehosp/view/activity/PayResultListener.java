/*
 * Payment SDK callback for PayOrderCallback's activity. It logs every result, and on success
 * refreshes the page and clears the amount field.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;

class PayResultListener implements com.fenbetor.ylzpay.pay.PayManager.PayCallback {

    final PayOrderCallback callback;

    PayResultListener(PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPayResult(com.fenbetor.ylzpay.bean.RespBean resp) {
        JLog.d("起身回调：" + resp.getErrCode() + ":" + resp.getMessage());
        // Only errCode 9000 is acted on; any other code is just logged. When fromMzCard is set,
        // the screen also closes.
        if (resp.getErrCode() == 9000) {
            callback.activity.refreshPage();
            callback.activity.textRechargeMoney.setText("");
            if (callback.activity.fromMzCard) {
                callback.activity.finish();
            }
        }
    }
}
