/*
 * Close button handler for FoodActivity; a click finishes the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class FoodCloseListener implements View.OnClickListener {

	final FoodActivity activity;

	FoodCloseListener(FoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
