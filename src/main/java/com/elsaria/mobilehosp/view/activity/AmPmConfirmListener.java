/*
 * Confirm-button handler that dismisses its dialog and then calls addUserYz on the owning
 * listener's adapter activity, passing the owner's date, the campaign's getAmOrPm value and the
 * owner's position.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class AmPmConfirmListener implements DialogInterface.OnClickListener {
    final ConfirmNumClickListener owner;

    AmPmConfirmListener(ConfirmNumClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.adapter.activity.addUserYz(this.owner.date, this.owner.campaign.getAmOrPm(), this.owner.position);
    }
}
