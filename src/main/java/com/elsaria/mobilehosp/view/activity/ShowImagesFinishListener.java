/*
 * Click listener that closes the ShowImagesActivity it was constructed with by calling finish on
 * every click.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ShowImagesFinishListener implements View.OnClickListener {
    final ShowImagesActivity activity;

    ShowImagesFinishListener(ShowImagesActivity showImagesActivity) {
        activity = showImagesActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
