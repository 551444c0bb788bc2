/*
 * Opens NearestDrugStoreActivity from the order-confirmation screen when the bound view is
 * clicked, and expects a result back.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * 最近药店listener
 */
class NearestDrugStoreClickListener implements View.OnClickListener
{
	final ConfirmOrderActivity activity;

	NearestDrugStoreClickListener(ConfirmOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.activity, NearestDrugStoreActivity.class);
		// The request code lets ConfirmOrderActivity recognise this result when it comes back.
		activity.startActivityForResult(intent, activity.drugStoreRequestCode);
	}
}
