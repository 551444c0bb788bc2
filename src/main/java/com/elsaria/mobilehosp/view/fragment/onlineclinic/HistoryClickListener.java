/*
 * Leaves the disease page for the online clinic history screen. It dismisses the dialog it was
 * given, starts OnlineClinicHistoryActivity through ThisApp.startActivityChecked, and then
 * finishes ThisApp.currentActivity so that Back does not return to it. The dialog is closed before
 * its activity finishes.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryActivity;

class HistoryClickListener implements View.OnClickListener {
    HistoryClickListener(OnlineClinicDiseaseFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        ThisApp.startActivityChecked(OnlineClinicHistoryActivity.class, ThisApp.currentActivity);
        ThisApp.currentActivity.finish();
    }

    final OnlineClinicDiseaseFragment fragment;
    final AlertDialog dialog;
}
