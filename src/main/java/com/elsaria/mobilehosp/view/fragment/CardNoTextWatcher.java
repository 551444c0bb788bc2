package com.elsaria.mobilehosp.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves the card number shown in the profile as the current card whenever it changes.
 */
class CardNoTextWatcher implements TextWatcher {
    final UserInfoFragment fragment;

    CardNoTextWatcher(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.selectCard(s.toString());
    }
}
