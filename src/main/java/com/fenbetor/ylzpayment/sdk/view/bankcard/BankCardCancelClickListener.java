/*
 * Click listener that ends its BankCardDialog through finishWithResult, the same exit the back key
 * takes.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class BankCardCancelClickListener implements View.OnClickListener {

    final BankCardDialog owner;

    BankCardCancelClickListener(BankCardDialog aThis) {
        this.owner = aThis;
    }

    @Override
    public void onClick(View view) {
        this.owner.finishWithResult();
    }
}
