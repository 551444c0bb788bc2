/*
 * Opens RegisterActivity on top of the account selection screen, which is not finished and so
 * stays underneath.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
    final AccountSelectActivity activity;

    OpenRegisterClickListener(AccountSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
