/*
 * Closes its RechargePromptDialog through closeDialog when the cancel view is clicked, with no
 * other effect.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RechargePromptDialog dialog;

    CancelClickListener(RechargePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.closeDialog();
    }
}
