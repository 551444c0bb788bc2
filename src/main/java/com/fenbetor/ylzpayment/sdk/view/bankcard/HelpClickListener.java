/*
 * On click, creates the owner's BankSelectDialog on first use and stores it on the owner so later
 * clicks reuse it, then shows its selector with a null argument.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

    final BankCardDialog owner;

    HelpClickListener(BankCardDialog aThis) {
        this.owner = aThis;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.bankSelectDialog == null) {
            this.owner.bankSelectDialog = new BankSelectDialog(this.owner.getContext(), this.owner);
        }
        this.owner.bankSelectDialog.showBankSelector(null);
    }
}
