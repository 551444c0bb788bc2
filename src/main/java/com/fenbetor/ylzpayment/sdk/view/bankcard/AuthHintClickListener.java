/*
 * Each click flips the bound view's authHintLayout between VISIBLE and GONE, reading its current
 * visibility every time, so the listener keeps no state of its own.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

/** Shows or hides the explanation of the identity levels. */
class AuthHintClickListener implements View.OnClickListener {
    final BindCardView bindCardView;

    AuthHintClickListener(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public void onClick(View v) {
        View hint = bindCardView.authHintLayout;
        // When the dialog has no hint layout, the click does nothing.
        if (hint != null) {
            hint.setVisibility(hint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
