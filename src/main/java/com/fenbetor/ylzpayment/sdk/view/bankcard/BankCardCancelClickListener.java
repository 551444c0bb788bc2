package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {

    final BankCardDialog owner;

    CancelClickListener3(BankCardDialog aThis) {
        this.owner = aThis;
    }

    @Override
    public void onClick(View view) {
        // Same exit path as the back key: the owner's finishWithResult.
        this.owner.finishWithResult();
    }
}
