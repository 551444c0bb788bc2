/*
 * Answers a dialog button by dismissing the dialog and finishing the given activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainMessageListener owner;
    final Activity activity;

    ExitDialogListener(MainMessageListener owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the dialog is not left attached to an activity that is finishing.
        dialog.dismiss();
        activity.finish();
    }
}
