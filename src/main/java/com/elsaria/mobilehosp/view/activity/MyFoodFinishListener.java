/*
 * Holds the activity passed in at construction and ends it on any click; nothing is saved first.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes MyFoodActivity when the view is clicked.
 */
class MyFoodFinishListener implements View.OnClickListener {
    final MyFoodActivity activity;

    MyFoodFinishListener(MyFoodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
