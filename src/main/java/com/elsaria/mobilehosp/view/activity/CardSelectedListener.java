/*
 * When a card is picked in OnlineCostQueryActivity's spinner, copies that card's number and
 * user-card id into the activity and queries its cost records.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class CardSelectedListener implements AdapterView.OnItemSelectedListener {

	final OnlineCostQueryActivity activity;

	CardSelectedListener(OnlineCostQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		activity.mzCard = activity.cards.get(position).getMzCard();
		activity.userCardId = activity.cards.get(position).getUserCardId();
		// A blank user-card id skips the query, so the records on screen stay as they were;
		// position indexes activity.cards directly, so the spinner must list the same entries.
		if(!CommonUtils.isBlank(activity.userCardId)){
			activity.queryCostRecords();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
