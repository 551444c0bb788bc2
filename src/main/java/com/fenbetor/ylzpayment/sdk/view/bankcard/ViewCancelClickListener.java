/*
 * Makes a click act like the back key on the bind-card view by calling the same handleBack.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class ViewCancelClickListener implements View.OnClickListener {
    final BindCardView bindCardView;

    ViewCancelClickListener(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public void onClick(View v) {
        this.bindCardView.handleBack();
    }
}
