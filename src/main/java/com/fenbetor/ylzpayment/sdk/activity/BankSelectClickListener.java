/*
 * Opens the bank selection dialog on click. The dialog is created only once and kept in the
 * activity's bankTypeView, so later clicks reuse the same dialog and its BankSelectCallback.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

import com.fenbetor.ylzpayment.sdk.view.bankcard.BankSelectDialog;

class BankSelectClickListener implements View.OnClickListener {
    final BankAddNewActivity activity;

    BankSelectClickListener(BankAddNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.bankTypeView == null) {
            this.activity.bankTypeView = new BankSelectDialog(this.activity, new BankSelectCallback(this));
        }
        this.activity.bankTypeView.showBankSelector(null);
    }
}
