/*
 * Receives the bank picked in the selector dialog. It copies the bank's "name" into the bank label
 * and its "id" into IdentifyActivity.bankId.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.view.bankcard.ResultCallback;

import java.util.Map;

class CardInfoCallback implements ResultCallback {
    final CardTypePickerClickListener outer;

    CardInfoCallback(CardTypePickerClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Map<String, String> result) {
        outer.activity.bankView.setText(result.get("name"));
        outer.activity.bankId = result.get("id");
    }
}
