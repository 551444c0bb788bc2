/*
 * Back-key listener for a BankSelectDialog: it consumes the back key and calls closeDialog, and
 * lets every other key pass through.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitDialogHolder implements DialogInterface.OnKeyListener {
    final BankSelectDialog dialog;

    ExitDialogHolder(BankSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean toReturn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toReturn = true;
            this.dialog.closeDialog();
        }
        return toReturn;
    }
}
