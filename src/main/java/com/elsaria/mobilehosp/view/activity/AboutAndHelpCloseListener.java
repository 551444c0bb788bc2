/*
 * Closes the about-and-help screen when the attached view is clicked, by finishing the activity
 * given at construction.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class AboutAndHelpCloseListener implements View.OnClickListener {

    final AboutAndHelpActivity activity;

    AboutAndHelpCloseListener(AboutAndHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
