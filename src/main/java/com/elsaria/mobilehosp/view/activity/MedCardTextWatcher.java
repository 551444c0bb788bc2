/*
 * Rewrites the social card field as the user types so it only holds the filtered text that
 * MedCardMzBindActivity.stripNonAlnum returns.
 */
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
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String oldText = UiUtils.getEditTextValue(activity.textSocCard);
        String newText = MedCardMzBindActivity.stripNonAlnum(oldText);

        // setText fires this watcher again. On that second pass the text is already filtered, so
        // equals holds and the rewriting stops instead of looping.
        if (!oldText.equals(newText)) {
            activity.textSocCard.setText(newText);
            // Moves the cursor to the end, because replacing the text would otherwise put the
            // cursor back at the start.
            activity.textSocCard.setSelection(newText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
