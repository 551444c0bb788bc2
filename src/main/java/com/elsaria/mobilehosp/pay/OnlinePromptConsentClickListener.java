/*
 * Closes the online prompt dialog when its consent control is tapped, and leaves the current
 * screen open.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

class OnlinePromptConsentClickListener implements View.OnClickListener {
    final OnlinePromptDialog promptDialog;

    OnlinePromptConsentClickListener(OnlinePromptDialog promptDialog) {
        this.promptDialog = promptDialog;
    }

    @Override
    public void onClick(View view) {
        this.promptDialog.dismissDialog();
    }
}
