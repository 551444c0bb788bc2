/*
 * Forwards a click on its view to SuccessActivity.gotoTenant, passing that view; the target
 * activity is fixed at construction time.
 */
package com.fenbetor.ylzpay.activity;

import android.view.View;

class SuccessTenantListener implements View.OnClickListener {
    final SuccessActivity activity;

    SuccessTenantListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoTenant(v);
    }
}
