/*
 * Opens the bank selector on click. The dialog is created once and cached on the activity, so
 * later clicks reuse it.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

import com.fenbetor.ylzpayment.sdk.view.bankcard.BankSelectDialog;

class CardTypePickerClickListener implements View.OnClickListener {
    final IdentifyActivity activity;

    CardTypePickerClickListener(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cached dialog keeps the CardInfoCallback it was built with, which writes into this
        // same activity.
        if (activity.taskCallback == null) {
            activity.taskCallback = new BankSelectDialog(activity, new CardInfoCallback(this));
        }

        activity.taskCallback.showBankSelector(null);
    }
}
