/*
 * Closes the notice dialog that CardSelectListener shows for booking without a card when its
 * single button is pressed.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(CardSelectListener cardDialogListener) {
        this.cardDialogListener = cardDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final CardSelectListener cardDialogListener;
}
