/*
 * Enables IdentifyActivity's next button only when the phone, card number and code inputs all
 * exist and are non-empty, checking again after every edit.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FormTextWatcher implements TextWatcher {

    final IdentifyActivity activity;

    FormTextWatcher(IdentifyActivity activity) {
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
        // A null input keeps the button disabled instead of being read.
        if (activity.phoneInput == null || activity.cardNumberInput == null || activity.codeInput == null) {
            activity.nextButton.setEnabled(false);
        } else if (TextUtils.isEmpty(activity.phoneInput.getText()) || TextUtils.isEmpty(activity.cardNumberInput.getText()) || TextUtils.isEmpty(activity.codeInput.getText())) {
            activity.nextButton.setEnabled(false);
        } else {
            activity.nextButton.setEnabled(true);        
        }
    }
}
