/*
 * Keeps ConfirmOrderActivity's delivery-address section in step with broadcasts from the address
 * screens. A select broadcast records the chosen list position. A delete broadcast compares the
 * deleted position with it: on a match it clears the consignee and shows the add-address layout,
 * and otherwise it keeps the address layout while a consignee is still set.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ConsigneeReceiver extends BroadcastReceiver {

	final ConfirmOrderActivity activity;

	ConsigneeReceiver(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A switch on a String needs a non-null action; an intent without one throws here.
		switch(intent.getAction()){
			case "broadcast.consignee.select.update":
				// A missing extra defaults to 0, so it counts as the first entry for both the
				// select and the delete comparison.
				activity.consigneePosition = intent.getIntExtra("Position", 0);
				break;
			case "broadcast.consignee.del.update":
				activity.reservedInt = intent.getIntExtra("ConsigneePosition", 0);
				if(activity.reservedInt == activity.consigneePosition){
					activity.consignee = null;
					activity.layoutAddAddress.setVisibility(View.VISIBLE);
					activity.layoutAddress.setVisibility(View.GONE);
				}else if(activity.consignee != null){
					activity.layoutAddAddress.setVisibility(View.GONE);
					activity.layoutAddress.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
}
