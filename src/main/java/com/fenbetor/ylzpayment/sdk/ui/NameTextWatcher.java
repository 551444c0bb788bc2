package com.fenbetor.ylzpayment.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Looks the social-security cards up again once name and ID number are complete. */
class NameTextWatcher implements TextWatcher {
    final AccountOpenActivity activity;

    NameTextWatcher(AccountOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.submitIfValid();
    }
}
