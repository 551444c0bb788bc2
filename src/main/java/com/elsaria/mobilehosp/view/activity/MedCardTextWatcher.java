package com.elsaria.mobilehosp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class MedCardTextWatcher implements TextWatcher {
    final MedCardMzBindActivity activity;

    MedCardTextWatcher(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String oldText = UiUtils.getEditTextValue(activity.textSocCard);
        String newText = MedCardMzBindActivity.stripNonAlnum(oldText);

        if (!oldText.equals(newText)) {
            activity.textSocCard.setText(newText);
            activity.textSocCard.setSelection(newText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
