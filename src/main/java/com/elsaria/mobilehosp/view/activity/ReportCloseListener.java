/*
 * Close button for ReportDetailLisActivity; a click only finishes the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {

	final ReportDetailLisActivity activity;

	ReportCloseListener(ReportDetailLisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
