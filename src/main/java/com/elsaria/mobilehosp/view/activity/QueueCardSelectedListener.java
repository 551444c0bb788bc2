/*
 * On a card choice in QueueJZActivity's spinner, stores that card's user-card id and loads its
 * queue when the id is not blank. Position 0 first shows the no-data layout and hides the
 * appointment info; if entry 0 has a blank id, nothing is loaded and only the no-data layout
 * remains.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class QueueCardSelectedListener implements AdapterView.OnItemSelectedListener {

	final QueueJZActivity activity;

	QueueCardSelectedListener(QueueJZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		if(position == 0){
			activity.layoutNoData.setVisibility(View.VISIBLE);
			activity.layoutAppointInfo.setVisibility(View.GONE);
		}
		activity.userCardId = activity.cardList.get(position).getUserCardId();
		if(!CommonUtils.isBlank(activity.userCardId)){
			activity.loadQueueList();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
