/*
 * Handles a pick in the card dialog. The tapped row index selects the Card at the same position in
 * cardList, and that card's number fills the card text field, so cardList and cardItems must share
 * the same order.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.logic.model.Card;

class CardSelectListener implements DialogInterface.OnClickListener {
    final CardListClickListener cardDialog;

    CardSelectListener(CardListClickListener cardDialog) {
        this.cardDialog = cardDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cardDialog.fragment.textUserCardNo.setText(((Card) cardDialog.fragment.cardList.get(which)).getMzCard());
    }
}
