/*
 * Confirms a card deletion: it dismisses the dialog, then calls deleteCard with the card id and
 * position held by the DeleteCardClickListener, whichever button was pressed.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class MedCardDialogClickListener implements DialogInterface.OnClickListener {

    final MedCardMzActivity.DeleteCardClickListener cardData;

    MedCardDialogClickListener(MedCardMzActivity.DeleteCardClickListener cardData){
        this.cardData = cardData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        //关闭对话框
        dialog.dismiss();
        cardData.activity.deleteCard(cardData.cardId, cardData.position);
    }
}
