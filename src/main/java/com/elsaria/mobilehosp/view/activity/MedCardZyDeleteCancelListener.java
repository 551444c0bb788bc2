/*
 * Negative-button handler for the dialog raised by MedCardZyActivity.DeleteCardListener; it only
 * dismisses the dialog, so no delete request is made.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class MedCardZyDeleteCancelListener implements DialogInterface.OnClickListener {
    final MedCardZyActivity.DeleteCardListener owner;

    MedCardZyDeleteCancelListener(MedCardZyActivity.DeleteCardListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
