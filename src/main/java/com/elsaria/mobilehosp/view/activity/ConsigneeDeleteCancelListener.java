/*
 * Handles the cancel button of the address-delete confirmation. It only dismisses the dialog, so
 * no address is deleted and the list is left as it was.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ConsigneeDeleteCancelListener implements DialogInterface.OnClickListener {
    final ConsigneeActivity.ConsigneeDeleteClickListener item;
    ConsigneeDeleteCancelListener(ConsigneeActivity.ConsigneeDeleteClickListener item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
