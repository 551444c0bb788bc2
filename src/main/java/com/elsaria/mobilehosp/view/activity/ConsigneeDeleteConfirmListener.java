/*
 * Handles the confirm button of the address-delete dialog: it dismisses the dialog, then asks the
 * owning activity to delete the address, passing the id and list position captured by the
 * delete-click listener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ConsigneeDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ConsigneeActivity.ConsigneeDeleteClickListener item;
    ConsigneeDeleteConfirmListener(ConsigneeActivity.ConsigneeDeleteClickListener item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        item.owner.deleteAddress(item.addressId,item.position);
    }
}
