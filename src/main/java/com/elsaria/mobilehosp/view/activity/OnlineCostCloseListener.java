/*
 * Close button for OnlineCostQueryActivity; a click only finishes the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class OnlineCostCloseListener implements View.OnClickListener {

	final OnlineCostQueryActivity activity;

	OnlineCostCloseListener(OnlineCostQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
