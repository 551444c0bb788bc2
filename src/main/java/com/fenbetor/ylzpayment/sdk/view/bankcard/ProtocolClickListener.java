/*
 * On click, if the SMS dialog has an activity, hands it a result map with type 2 and the base URL;
 * with no activity the click does nothing.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;
import payment.sdk.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

class ProtocolClickListener implements View.OnClickListener {
    final SmsCodeDialog smsDialog;

    ProtocolClickListener(SmsCodeDialog smsDialog) {
        this.smsDialog = smsDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.smsDialog.activity != null) {
            Map hashMap = new HashMap<>();
            hashMap.put("type", "2");
            hashMap.put("url", AppConfig.BASE_URL);
            this.smsDialog.activity.onResult(hashMap);
        }
    }
}
