/*
 * On click, opens the image picker for FeedBackActivity. It passes the activity's limit, enables
 * the camera, uses Picasso for loading and asks for a result under the activity's requestCode.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import io.valuesfeng.picker.engine.PicassoEngine;

class FeedBackPickImageListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackPickImageListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        io.valuesfeng.picker.Picker picker = io.valuesfeng.picker.Picker.from(activity);
        picker.count(activity.maxImages);
        picker.enableCamera(true);
        picker.setEngine(new PicassoEngine());
        // Passes the URIs already chosen so the picker starts with them selected.
        picker.resume(activity.selectedUris);
        picker.forResult(activity.requestCode);
    }
}
