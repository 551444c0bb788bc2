/*
 * Handles consent in the privacy policy dialog. It closes the dialog first, then stores false
 * under the "first-privacy-policy" key through the shared PreferenceHelper instance.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;

class PrivacyConsentClickListener implements View.OnClickListener {
    final PrivacyPolicyDialog privacyDialog;

    PrivacyConsentClickListener(PrivacyPolicyDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View view) {
        this.privacyDialog.dismissDialog();
        PreferenceHelper.getInstance().putBoolean("first-privacy-policy", false);
    }
}
