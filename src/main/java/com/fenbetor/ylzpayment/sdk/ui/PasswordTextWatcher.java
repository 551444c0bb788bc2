package com.fenbetor.ylzpayment.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** A remembered password that is edited no longer goes with its saved login token. */
class PasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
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
        activity.savedUserId = "";
    }
}
