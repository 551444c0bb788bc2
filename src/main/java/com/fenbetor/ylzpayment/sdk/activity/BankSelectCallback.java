/*
 * Receives the bank chosen in the selection dialog and copies it into the add-card form: the map's
 * name entry becomes the shown bank name and its id entry becomes bankCode.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.view.bankcard.ResultCallback;

import java.util.Map;

class BankSelectCallback implements ResultCallback {
    final BankSelectClickListener parent;

    BankSelectCallback(BankSelectClickListener parent) {
        this.parent = parent;
    }

    @Override // com.fenbetor.ylzpayment.sdk.view.bankcard.ResultCallback
    public void onResult(Map<String, String> map) {
        this.parent.activity.bankNameView.setText(map.get("name"));
        this.parent.activity.bankCode = map.get("id");
    }
}
