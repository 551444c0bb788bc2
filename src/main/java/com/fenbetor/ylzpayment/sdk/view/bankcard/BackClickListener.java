/*
 * Hides the bank-select dialog when the title bar's back control is tapped, through closeDialog,
 * which keeps the loaded list.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BankSelectDialog dialog;

    BackClickListener(BankSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.closeDialog();
    }
}
