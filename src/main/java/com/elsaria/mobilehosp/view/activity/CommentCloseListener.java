/*
 * Closes the comment screen when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentCloseListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() ends the activity and returns to whatever screen started it.
        activity.finish();
    }
}
