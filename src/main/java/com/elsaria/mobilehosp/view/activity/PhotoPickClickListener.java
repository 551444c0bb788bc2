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
        // Passes maxImages and selectedUris from the activity, then calls b last with its
        // requestCode.
        io.valuesfeng.picker.f_2 app = io.valuesfeng.picker.f_2.a(activity);
        app.a(activity.maxImages);
        app.a(true);
        app.a(new PicassoEngine());
        app.a(activity.selectedUris);
        app.b(activity.requestCode);
    }

}
