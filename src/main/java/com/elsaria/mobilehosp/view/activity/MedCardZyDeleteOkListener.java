/*
 * Confirms a card deletion: it closes the dialog, then asks the activity to delete the card using
 * the card id and list position held by the DeleteCardListener that built it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class MedCardZyDeleteOkListener implements DialogInterface.OnClickListener {
    final MedCardZyActivity.DeleteCardListener handler;

    MedCardZyDeleteOkListener(MedCardZyActivity.DeleteCardListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭
        dialog.dismiss();
        handler.activity.deleteCard(handler.userCardId, handler.position);
    }
}
