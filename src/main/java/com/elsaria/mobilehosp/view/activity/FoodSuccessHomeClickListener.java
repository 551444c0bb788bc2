/*
 * Click handler that opens MainActivity through ThisApp.startActivityChecked, using the
 * FoodSuccessActivity's stored activity reference as the context.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;

class FoodSuccessHomeClickListener implements View.OnClickListener {

    final FoodSuccessActivity activity;

    FoodSuccessHomeClickListener(FoodSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThisApp.startActivityChecked(MainActivity.class, this.activity.activity);
    }
}
