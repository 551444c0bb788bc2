/*
 * Handles the recharge prompt's confirm view: closes the prompt, sets the shared ThisApp.pushRegId
 * to "MZCost", then starts RechargeActivity through ThisApp.startActivityChecked from the prompt's
 * stored Context.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.RechargeActivity;

class RechargeClickListener implements View.OnClickListener {
    final RechargePromptDialog dialog;

    RechargeClickListener(RechargePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.closeDialog();
        ThisApp.pushRegId = "MZCost";
        ThisApp.startActivityChecked(RechargeActivity.class, dialog.dialog);
    }
}
