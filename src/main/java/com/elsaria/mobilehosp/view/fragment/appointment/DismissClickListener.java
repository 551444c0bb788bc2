/*
 * Dialog button handler, created with an AppointAffirmClickListener, that dismisses the dialog
 * whose button was pressed.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final AppointAffirmClickListener dialog;

    DismissClickListener(AppointAffirmClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
