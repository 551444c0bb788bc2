/*
 * Shows the login screen's tip dialog on tap, and does nothing while tipDialog is null.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ShowDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tipDialog != null) {
            activity.tipDialog.show();
        }
    }
}
