package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes MyFoodActivity when the view is clicked.
 */
class FinishClickListener3 implements View.OnClickListener {
    final MyFoodActivity activity;

    FinishClickListener3(MyFoodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
