/*
 * Handles the exit control of the privacy policy dialog. After dismissing it, ActivityStack closes
 * the app's activities and System.exit(0) ends the process, so nothing runs after that call.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

import com.elsaria.mobilehosp.app.ActivityStack;
import com.elsaria.mobilehosp.app.ThisApp;

class PrivacyExitClickListener implements View.OnClickListener {
    final PrivacyPolicyDialog privacyDialog;

    PrivacyExitClickListener(PrivacyPolicyDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View view) {
        this.privacyDialog.dismissDialog();
        ActivityStack.getInstance().exitApp(ThisApp.appContext);
        System.exit(0);
    }
}
