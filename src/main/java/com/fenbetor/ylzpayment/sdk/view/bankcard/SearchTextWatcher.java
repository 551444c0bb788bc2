/*
 * Refilters the bank-select dialog on every edit of the search text, passing the whole current
 * text as the keyword. The before and after callbacks do nothing.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final BankSelectDialog dialog;

    SearchTextWatcher(BankSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on each keystroke, so clearing the field restores the full list.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        BankSelectDialog.applyFilter(this.dialog, s.toString());
    }
}
