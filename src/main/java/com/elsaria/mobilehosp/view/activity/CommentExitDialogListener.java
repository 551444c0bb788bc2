/*
 * Dialog button handler that closes the comment activity, reached through the CommentCallback it
 * was built with.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class CommentExitDialogListener implements DialogInterface.OnClickListener {
    final CommentCallback holder;

    CommentExitDialogListener(CommentCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is found through the callback's field, not held directly.
        holder.activity.finish();
    }
}
