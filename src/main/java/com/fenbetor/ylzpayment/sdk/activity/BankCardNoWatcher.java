/*
 * Watches the card-number field. After each edit it starts a bank lookup whenever
 * ParamUtils.isValidLuhn accepts the text. It then enables the activity's submit button only when
 * all five form fields exist and hold text.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import payment.sdk.util.ParamUtils;

class BankCardNoWatcher implements TextWatcher {
    final BankAddNewActivity activity;

    BankCardNoWatcher(BankAddNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // A lookup is started for every accepted edit, so editing back to the same accepted number
        // queries again.
        if (ParamUtils.isValidLuhn(s.toString())) {
            this.activity.queryBankInfo(s.toString());
        }
        // The null checks come first so the getText calls below never touch a missing view; the
        // bank name view counts as well, so the button stays off while it is empty.
        if (this.activity.nameInput == null || this.activity.idInput == null || this.activity.bankNameView == null || this.activity.phoneInput == null || this.activity.cardNumberInput == null) {
            this.activity.submitButton.setEnabled(false);
        } else if (TextUtils.isEmpty(this.activity.phoneInput.getText()) || TextUtils.isEmpty(this.activity.cardNumberInput.getText()) || TextUtils.isEmpty(this.activity.nameInput.getText()) || TextUtils.isEmpty(this.activity.idInput.getText()) || TextUtils.isEmpty(this.activity.bankNameView.getText())) {
            this.activity.submitButton.setEnabled(false);
        } else {
            this.activity.submitButton.setEnabled(true);
        }
    }
}
