/*
 * Opens the add-card screen on click; its result comes back to ChangePayTypeActivity tagged with
 * request code 101.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.view.View;

class AddBankCardClickListener implements View.OnClickListener {
    final ChangePayTypeActivity activity;

    AddBankCardClickListener(ChangePayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BankAddNewActivity.class);
        activity.startActivityForResult(intent, 101);
    }
}
