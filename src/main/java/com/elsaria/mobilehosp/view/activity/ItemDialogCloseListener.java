/*
 * Dismisses the cost item dialog shown by DailyCostChildClickListener. The dialog field is the
 * instance that show returned, so only that dialog closes.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ItemDialogCloseListener implements View.OnClickListener {

    final DailyCostChildClickListener adapter;
    final AlertDialog dialog;

    ItemDialogCloseListener(DailyCostChildClickListener dailyCostChildClickListener, AlertDialog dialog) {
        this.adapter = dailyCostChildClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
