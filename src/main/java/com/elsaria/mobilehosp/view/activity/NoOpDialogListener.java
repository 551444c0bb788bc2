/*
 * Dialog button handler that does nothing itself. An AlertDialog button still closes its dialog
 * after calling it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    NoOpDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
