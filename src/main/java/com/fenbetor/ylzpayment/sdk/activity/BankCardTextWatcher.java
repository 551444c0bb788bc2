/*
 * Reacts to each edit of the card number. Once the text passes a Luhn check, it starts a card-type
 * lookup. It then enables the next button only while the phone, card number and code fields are
 * all non-empty.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import payment.sdk.util.ParamUtils;

class BankCardTextWatcher implements TextWatcher {
    final IdentifyActivity activity;

    BankCardTextWatcher(IdentifyActivity activity) {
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
        // The lookup fires on every edit that leaves a Luhn-valid number, so deleting and retyping
        // a digit triggers it again.
        if (ParamUtils.isValidLuhn(s.toString())) {
            activity.queryBankCard(s.toString());
        }

        // Inputs that are not bound yet count as incomplete, which keeps the button disabled.
        if (activity.phoneInput == null || activity.cardNumberInput == null || activity.codeInput == null) {
            activity.nextButton.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(activity.phoneInput.getText()) || TextUtils.isEmpty(activity.cardNumberInput.getText()) || TextUtils.isEmpty(activity.codeInput.getText())) {
            activity.nextButton.setEnabled(false);
        } else {
            activity.nextButton.setEnabled(true);
        }
    }
}
