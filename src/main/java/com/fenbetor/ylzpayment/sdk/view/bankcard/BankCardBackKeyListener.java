/*
 * Dialog key listener that consumes the back key by calling finishWithResult on its owning
 * BankCardDialog; any other key returns false, so the dialog's normal key handling still runs.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BankCardBackKeyListener implements DialogInterface.OnKeyListener {

    final BankCardDialog owner;

    BankCardBackKeyListener(BankCardDialog aThis) {
        this.owner = aThis;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.finishWithResult();
            return true;
        }
        return false;
    }
}
