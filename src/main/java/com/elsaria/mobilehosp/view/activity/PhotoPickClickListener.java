/*
 * Opens the image picker from FeedBackActivity with the activity's image limit, its previously
 * chosen images and its request code, so the picked images come back under that request code.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import io.valuesfeng.picker.engine.PicassoEngine;

class PhotoPickClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    PhotoPickClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes maxImages and selectedUris from the activity, then calls forResult last with its
        // requestCode.
        io.valuesfeng.picker.Picker app = io.valuesfeng.picker.Picker.from(activity);
        app.count(activity.maxImages);
        // The camera is enabled, and Picasso serves as the picker's image engine.
        app.enableCamera(true);
        app.setEngine(new PicassoEngine());
        app.resume(activity.selectedUris);
        app.forResult(activity.requestCode);
    }

}
