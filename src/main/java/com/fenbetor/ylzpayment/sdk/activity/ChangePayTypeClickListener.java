/*
 * Opens the pay-type picker for a result with request code 101, adding the current balance and the
 * selected card id only when each is present, so the picker can mark the current choice.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.view.View;

class ChangePayTypeClickListener implements View.OnClickListener {

    final PayActivity activity;

    ChangePayTypeClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangePayTypeActivity.class);
        if (activity.accountInfo != null && activity.accountInfo.get("balance") != null) {
            intent.putExtra("balance", activity.accountInfo.get("balance"));
        }
        if (activity.bankInfo != null && activity.bankInfo.get("bankCardId") != null) {
            intent.putExtra("bankCardId", activity.bankInfo.get("bankCardId"));
        }
        activity.startActivityForResult(intent, 101);
    }
}
