/*
 * Opens the medical-card binding screen when the add button in the card-selection dialog's title
 * is tapped, starting MedCardMzBindActivity from the owning fragment's host activity.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.view.activity.MedCardMzBindActivity;

class AddMedCardClickListener implements View.OnClickListener {
    final CardListClickListener cardDialog;

    AddMedCardClickListener(CardListClickListener cardDialog) {
        this.cardDialog = cardDialog;
    }

    @Override
    public void onClick(View v) {
        cardDialog.fragment.startActivity(new Intent(cardDialog.fragment.getActivity(),
                MedCardMzBindActivity.class));
    }
}
