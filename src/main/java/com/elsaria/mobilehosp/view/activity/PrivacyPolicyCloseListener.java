/*
 * Finishes the privacy policy screen when the attached view is clicked, so the user returns to the
 * previous screen in the back stack.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class PrivacyPolicyCloseListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

    PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
