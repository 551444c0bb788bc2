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
        // All picker settings come from the activity's maxImages, selectedUris and requestCode;
        // change them there.
        io.valuesfeng.picker.f_2 picker = io.valuesfeng.picker.f_2.a(activity);
        picker.a(activity.maxImages);
        picker.a(true);
        picker.a(new PicassoEngine());
        picker.a(activity.selectedUris);
        picker.b(activity.requestCode);
    }
}
