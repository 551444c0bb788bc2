/*
 * Click listener that finishes FeedBackActivity, which closes that screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener{

    final FeedBackActivity activity;
    FeedBackCloseListener(FeedBackActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
