/*
 * Ties one keypad key to its index and forwards each click to BankPayActivity.onKeyPressed, so one
 * listener class can serve each key by index.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final BankPayActivity activity;
    final int index;

    IndexClickListener(BankPayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyPressed(index);
    }
}
