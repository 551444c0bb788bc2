/*
 * Shows a dialog for picking one of the user's medical cards. The dialog lists the fragment's
 * cardItems and has a custom title view whose add button leads to card binding.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.elsaria.mobilehosp.R;

class CardListClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    CardListClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder cardSelectDialog = new AlertDialog.Builder(fragment.activity);

        // Inflated with no parent because the view becomes the dialog's title. The add button
        // inside it gets this listener so it can reach the fragment.
        View tagView = LayoutInflater.from(fragment.activity).inflate(R.layout.layout_dialog_cardlist, null);
        ImageButton buttonAddCard = (ImageButton) tagView.findViewById(R.id.btnAddCard);
        buttonAddCard.setOnClickListener(new AddMedCardClickListener(CardListClickListener.this));
        cardSelectDialog.setCustomTitle(tagView);
        cardSelectDialog.setItems(fragment.cardItems, new CardSelectListener(this));
        cardSelectDialog.show();
    }
}
