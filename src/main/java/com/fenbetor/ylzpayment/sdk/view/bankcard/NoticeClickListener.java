/*
 * Turns a click on the register dialog's notice into a result map of a type key and the configured
 * base URL, handed to the dialog's activity through onResult.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import payment.sdk.util.AppConfig;

/** The notice's link opens the service's web site in the browser (a type "2" result). */
class NoticeClickListener implements View.OnClickListener {
    final RegisterDialog registerDialog;

    NoticeClickListener(RegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
    }

    @Override
    public void onClick(View v) {
        // When the dialog has no activity, the click is dropped and no result is sent.
        if (registerDialog.activity != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "2");
            map.put("url", AppConfig.BASE_URL);
            registerDialog.activity.onResult(map);
        }
    }
}
