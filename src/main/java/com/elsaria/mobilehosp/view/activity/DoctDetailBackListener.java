/*
 * Closes the doctor detail screen when the back view is clicked, by calling finish on that
 * activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class DoctDetailBackListener implements View.OnClickListener {

    final DoctDetailActivity activity;

    DoctDetailBackListener(DoctDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
