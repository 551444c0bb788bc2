/*
 * Closes the confirm dialog on a confirm tap, then calls onConfirm if a callback was set. The
 * close is requested before the callback runs.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismissOnMainThread();
        if(this.dialog.callback != null) {
            this.dialog.callback.onConfirm();
        }
    }
}
