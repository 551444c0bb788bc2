package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;

class PayResultListener implements com.fenbetor.ylzpay.c.q.a_2 {

    final PayOrderCallback callback;

    PayResultListener(PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(com.fenbetor.ylzpay.bean.a_2 resp) {
        JLog.d("起身回调：" + resp.a() + ":" + resp.b());
        if (resp.a() == 9000) {
            callback.activity.refreshPage();
            callback.activity.textRechargeMoney.setText("");
            if (callback.activity.finishAfterPay) {
                callback.activity.finish();
            }
        }
    }
}
