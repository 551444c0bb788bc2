/*
 * Forwards a click to the bind-card view's requestVerify, with no checks of its own.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class ViewSubmitClickListener implements View.OnClickListener {
    final BindCardView bindCardView;

    ViewSubmitClickListener(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public void onClick(View v) {
        this.bindCardView.requestVerify();
    }
}
