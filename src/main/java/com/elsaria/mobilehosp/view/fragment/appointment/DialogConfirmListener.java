/*
 * Handles the confirm button of the choose-a-hospital-first dialog; it does nothing itself, and
 * the AlertDialog closes when the button is pressed.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final DeptSpinnerTouchListener owner;

    DialogConfirmListener(DeptSpinnerTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Nothing To Do
    }
}
