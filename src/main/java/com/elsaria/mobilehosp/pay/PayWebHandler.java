/*
 * Opens PayWebViewActivity for a payment page whose address arrives in a Message's data Bundle
 * under "value". The page is titled with PayDialogFragment.bankCardLabel.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elsaria.mobilehosp.view.activity.PayWebViewActivity;

class PayWebHandler extends Handler {

    final PayDialogFragment fragment;

    PayWebHandler(PayDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        // A message without "value" yields a null URL extra, and the activity is still started.
        String val = data.getString("value");
        Intent itt = new Intent(fragment.getActivity(), PayWebViewActivity.class);
        //配置参数
        itt.putExtra("TITLE", PayDialogFragment.bankCardLabel);
        itt.putExtra("URL", val);
        fragment.startActivity(itt);
    }
}
