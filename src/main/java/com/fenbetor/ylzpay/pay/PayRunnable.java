/*
 * Runs on a worker thread to start an Alipay app payment and hands the outcome back to
 * PayManager's handler as a message. In order, it checks that PayManager.payBean exists, that it
 * has a credential, and that the credential's aliApp value is a non-empty String. Any failed check
 * posts what=102 and returns. Otherwise it calls PayTask.payV2 and posts the returned map with
 * what=101.
 */
package com.fenbetor.ylzpay.pay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenbetor.ylzpay.bean.PayCredential;

import java.util.Map;

class PayRunnable implements Runnable {

    final PayManager owner;
    final Activity activity;

    PayRunnable(PayManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PayManager.payBean == null) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 102;
            owner.handler.sendMessage(msg);
            return;
        }

        PayCredential credential = PayManager.payBean.getCredential();
        if (credential == null) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 102;
            owner.handler.sendMessage(msg);
            return;
        }
        Object orderInfoObj = credential.getAliApp();
        // A non-String value such as a map is treated the same as a missing order.
        if (orderInfoObj == null || !(orderInfoObj instanceof String)) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 102;
            owner.handler.sendMessage(msg);
            return;
        }
        String orderInfo = (String) orderInfoObj;

        if (TextUtils.isEmpty(orderInfo)) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 102;
            owner.handler.sendMessage(msg);
            return;
        }

        // 构造PayTask 对象
        LogUtil.verbose("PayMan开始支付宝支付");
        // PayTask uses the Activity passed in to show Alipay's payment screen.
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, false);
        // payV2 blocks until the payment flow ends, so this message is sent only after the user
        // finishes or leaves Alipay; false above turns off Alipay's own loading view.
        Message msg = owner.handler.obtainMessage();
        msg.obj = result;
        msg.what = 101;
        owner.handler.sendMessage(msg);
    }

}
