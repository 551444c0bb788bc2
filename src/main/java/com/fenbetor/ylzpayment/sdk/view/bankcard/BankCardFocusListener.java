/*
 * Asks the owning bind-card view to look up the bank for the text in its card number item whenever
 * the watched view loses focus; gaining focus does nothing.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class BankCardFocusListener implements View.OnFocusChangeListener {
    final BindCardView bindCardView;

    BankCardFocusListener(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.bindCardView.queryBankByCard(this.bindCardView.bankCardNumberItem.getItemText());
        }
    }
}
