/*
 * Click listener that ends the bank-card adding flow by calling the activity's onFinishFlow
 * whenever its view is tapped.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BankAddNewActivity activity;

    BackClickListener(BankAddNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onFinishFlow();
    }
}
