/*
 * Handles the refuse control of the online prompt. It closes the dialog, then finishes whatever
 * activity ThisApp.currentActivity holds, so refusing also leaves that screen.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;

class OnlinePromptRefuseClickListener implements View.OnClickListener {
    final OnlinePromptDialog promptDialog;

    OnlinePromptRefuseClickListener(OnlinePromptDialog promptDialog) {
        this.promptDialog = promptDialog;
    }

    @Override
    public void onClick(View view) {
        this.promptDialog.dismissDialog();
        ThisApp.currentActivity.finish();
    }
}
