/*
 * Cancels SMS verification when the back key (code 4, KeyEvent.KEYCODE_BACK) reaches the code
 * dialog, and consumes it; other keys return false for default handling.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final SmsCodeDialog smsDialog;

    DialogBackKeyListener(SmsCodeDialog smsDialog) {
        this.smsDialog = smsDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return false;
        }
        this.smsDialog.cancelVerification();
        return true;
    }
}
