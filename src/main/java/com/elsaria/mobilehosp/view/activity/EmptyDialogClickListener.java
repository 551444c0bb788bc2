/*
 * Handles a dialog button by doing nothing, so pressing the button only triggers AlertDialog's
 * usual dismissal on a button click.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final LoginKickedOutHandler owner;

    EmptyDialogClickListener(LoginKickedOutHandler loginKickedOutHandler) {
        this.owner = loginKickedOutHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
