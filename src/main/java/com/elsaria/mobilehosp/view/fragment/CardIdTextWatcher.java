/*
 * Keeps the card id field normalised while the user types. Each change is run through
 * UserInfoAlterFragment.cleanCardId, and if cleaning altered the text, the field is rewritten and
 * the cursor is placed at the end.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class CardIdTextWatcher implements TextWatcher {
    final UserInfoAlterFragment userInfoFragment;

    CardIdTextWatcher(UserInfoAlterFragment fragment) {
        userInfoFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editString = UiUtils.getEditTextValue(userInfoFragment.textUserCardId);
        String cleanString = UserInfoAlterFragment.cleanCardId(editString);
        // setText fires onTextChanged again. Rewriting only when the text differs is what keeps
        // every change from re-entering this method and rewriting the field once more.
        if (!editString.equals(cleanString)) {
            userInfoFragment.textUserCardId.setText(cleanString);
            userInfoFragment.textUserCardId.setSelection(cleanString.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
