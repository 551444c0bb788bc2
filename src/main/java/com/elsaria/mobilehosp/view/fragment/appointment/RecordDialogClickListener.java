/*
 * Handles a click on a dialog button: it closes the given dialog, opens RegisteredRecordActivity
 * and finishes the fragment's activity.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;

class RecordDialogClickListener implements View.OnClickListener {
    final AppointInfoAffirmFragment fragment;
    final AlertDialog dialog;

    RecordDialogClickListener(AppointInfoAffirmFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ThisApp.startActivityChecked(RegisteredRecordActivity.class, fragment.activity);
        // Finishing after the start removes this screen, so Back from the records screen does not
        // return to it.
        fragment.activity.finish();
    }
}
