/*
 * Closes the PrstrInfoActivity it was built with whenever the bound view is clicked, ending that
 * screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class PrstrInfoCloseListener implements View.OnClickListener {
    final PrstrInfoActivity activity;

    PrstrInfoCloseListener(PrstrInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
