/*
 * Opens PrivacyPolicyActivity when the dialog's message text is tapped, starting it from the
 * dialog's own context; the dialog itself is not dismissed.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.PrivacyPolicyActivity;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final PrivacyPolicyDialog privacyDialog;

    PrivacyPolicyClickListener(PrivacyPolicyDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View view) {
        ThisApp.startActivityChecked(PrivacyPolicyActivity.class, this.privacyDialog.context);
    }
}
