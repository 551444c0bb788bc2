/*
 * Closes the pay prompt built by AskCountCallback when the user declines, without starting a chat
 * or a payment.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final AskCountCallback callback;

    DismissListener(AskCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
