/*
 * Click handler that closes the given PayMethodActivity; it is attached to the title bar's back
 * control.
 */
package com.fenbetor.ylzpayment.sdk.pay.pay;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayMethodActivity activity;

    BackClickListener(PayMethodActivity payMethodActivity) {
        activity=payMethodActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
