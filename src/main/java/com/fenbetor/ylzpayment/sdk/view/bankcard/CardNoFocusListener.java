/*
 * Starts a bank lookup when the card-number field loses focus, passing that field's current text
 * to the dialog's queryBankByCardNo.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

/**
 * 失去焦点时触发
 */
class CardNoFocusListener implements View.OnFocusChangeListener{
    final BankCardDialog owner;

    CardNoFocusListener(BankCardDialog owner){
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.queryBankByCardNo(owner.bankCardItem.getItemText());
        }
    }
}
