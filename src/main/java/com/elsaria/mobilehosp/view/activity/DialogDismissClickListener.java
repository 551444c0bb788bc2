/*
 * Click handler used from a daily-cost item click; a click only dismisses the alert dialog this
 * listener was built with.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final DailyCostItemClickListener owner;
    final AlertDialog dialog;

    DialogDismissClickListener(DailyCostItemClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
