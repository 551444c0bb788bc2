/*
 * Click handler that closes the food confirmation screen by finishing FoodConfirmActivity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class FoodConfirmCloseListener implements View.OnClickListener {

    final FoodConfirmActivity activity;

    FoodConfirmCloseListener(FoodConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
