/*
 * Close button for QueueJZActivity; a click only finishes the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class QueueCloseListener implements View.OnClickListener {

	final QueueJZActivity activity;

	QueueCloseListener(QueueJZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
