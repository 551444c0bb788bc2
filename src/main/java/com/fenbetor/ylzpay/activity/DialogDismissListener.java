/*
 * Confirm handler for a TipDialog that closes the activity's wait dialog, if one is set, when the
 * user confirms.
 */
package com.fenbetor.ylzpay.activity;

import com.fenbetor.ylzpay.widget.TipDialog;

class DialogDismissListener implements TipDialog.ConfirmListener {
    private final YlzpayActivity activity;

    DialogDismissListener(YlzpayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if(activity.waitDialog != null)
            activity.waitDialog.dismiss();
    }
}
