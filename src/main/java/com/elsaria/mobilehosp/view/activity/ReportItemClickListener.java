/*
 * Opens the trend curve screen for a tapped lab row in ReportDetailLisActivity. It passes the
 * activity's hospital, patient and clinic-type identifiers, the from-med flag, and the row's item
 * number and name.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {

	final ReportDetailLisActivity activity;

	ReportItemClickListener(ReportDetailLisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String result = activity.adapter.getItem(position).getResult();
		// only numeric results can be shown as a curve
		if (result != null && result.matches("([1-9]\\d*|0)(\\.\\d+)?")) {
			// The pattern admits plain non-negative decimals: "0", "12" and "3.45" pass, while
			// "012", "-1", ".5" and text results do not, so tapping those rows does nothing.
			Intent intent = new Intent(activity.activity, curve.class);
			intent.putExtra("IsFromMed", activity.isFromMed);
			intent.putExtra("HospId", activity.hospId);
			intent.putExtra("MzZyPatId", activity.mzZyPatId);
			intent.putExtra("MzFlag", activity.mzFlag);
			intent.putExtra("ItemNo", activity.adapter.getItem(position).getCheckItemNo());
			intent.putExtra("CheckItem", activity.adapter.getItem(position).getCheckItem());
			activity.startActivity(intent);
		}
	}
}
