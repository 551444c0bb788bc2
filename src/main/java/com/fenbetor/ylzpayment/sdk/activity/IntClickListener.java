/*
 * Forwards each click to SetPasswordActivity.handleKey with the index fixed at construction, so
 * each key view needs its own instance carrying its index.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class IntClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    final int index;

    @Override
    public void onClick(View view) {
	activity.handleKey(index);
    }

    IntClickListener(SetPasswordActivity activity, int index) {
	super();
	this.activity = activity;
	this.index = index;
    }
}
