/*
 * Negative-button handler for the delete dialog. It does nothing, so choosing cancel only closes
 * the dialog, which AlertDialog does on any button.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class OrderDeleteCancelListener implements DialogInterface.OnClickListener {

    final NursingDeleteClickListener owner;

    OrderDeleteCancelListener(NursingDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
