/*
 * Dialog button listener whose click only dismisses the dialog that raised it; the delete-card
 * click listener passed in is kept as owner.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class DeleteCardDismissListener implements android.content.DialogInterface.OnClickListener {
    final MedCardMzActivity.DeleteCardClickListener owner;

    DeleteCardDismissListener(MedCardMzActivity.DeleteCardClickListener deleteCardClickListener) {
        owner = deleteCardClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
