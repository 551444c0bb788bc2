/*
 * Ticks the agreement checkbox on RegisterActivity when the agreement dialog's button is pressed,
 * reaching the activity through the owning AgreementCallback.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 确定后将协议对应的复选框打上钩
 */
class AgreementOkClickListener implements DialogInterface.OnClickListener {
    final AgreementCallback owner;

    AgreementOkClickListener(AgreementCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.checkboxAgreeProtocol.setChecked(true);
    }
}
