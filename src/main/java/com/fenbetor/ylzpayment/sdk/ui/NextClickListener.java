/*
 * Gates the next step on validation: any string other than "yes" from validateInputs is shown as a
 * toast, and only "yes" goes on to loadSocialCards.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final AccountOpenActivity activity;

    NextClickListener(AccountOpenActivity accountOpenActivity) {
        activity = accountOpenActivity;
    }

    @Override
    public void onClick(View view) {
        String result = activity.validateInputs();
        if (!result.equals("yes")) {
            activity.showToast(result);
            return;
        }

        activity.loadSocialCards();
    }
}
