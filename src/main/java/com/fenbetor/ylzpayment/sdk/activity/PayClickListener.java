/*
 * Passes the index fixed at construction to PayActivity.onKeyPressed on every click, ignoring
 * which view was clicked.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener {

    final PayActivity payActivity;

    final int index;

    @Override
    public void onClick(View view) {
	payActivity.onKeyPressed(index);
    }

    PayClickListener(PayActivity activity, int index) {
	super();
	payActivity = activity;
	this.index = index;
    }
}
