/*
 * Opens the bank selector for binding. The dialog is created on the first click and reused after
 * that, and the result map is marked with enterType bind before the selector shows.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class BindClickListener implements View.OnClickListener {
    final BindCardView bindCardView;

    BindClickListener(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public void onClick(View v) {
        if (this.bindCardView.loader == null) {
            this.bindCardView.loader = new BankSelectDialog(this.bindCardView.getContext(), this.bindCardView);
        }
        this.bindCardView.resultMap.put("enterType", "bind");
        this.bindCardView.loader.showBankSelector(null);
    }
}
