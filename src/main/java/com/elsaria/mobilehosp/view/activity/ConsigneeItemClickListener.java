/*
 * Closes the address picker when a row is tapped. The tapped item goes back to the caller as the
 * activity result, and the row position is broadcast to listeners.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

//	选择住址
class ConsigneeItemClickListener implements AdapterView.OnItemClickListener {

	final ConsigneeActivity consigneeActivity;

	ConsigneeItemClickListener(ConsigneeActivity activity) {
		consigneeActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = consigneeActivity.getIntent();

		Bundle data = new Bundle();
		// The activity's own launch intent is reused as the result, so the caller receives the
		// chosen item under ConsigneeInfo alongside the extras it launched with.
		data.putParcelable("ConsigneeInfo", consigneeActivity.adapter.getItem(position));
		intent.putExtras(data);
		// The result is set before finish so that it is delivered to the caller.
		consigneeActivity.setResult(Activity.RESULT_OK, intent);

		Intent selectUpdate = new Intent("broadcast.consignee.select.update");
		selectUpdate.putExtra("Position", position);
		consigneeActivity.sendBroadcast(selectUpdate);

		consigneeActivity.finish();
	}
}
