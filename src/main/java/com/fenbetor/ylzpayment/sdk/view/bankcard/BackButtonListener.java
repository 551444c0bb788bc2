/*
 * Click listener that closes the bank card selection dialog as a cancel, so its callback receives
 * null.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final BankCardSelectDialog dialog;

    BackButtonListener(BankCardSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish(true);
    }
}
