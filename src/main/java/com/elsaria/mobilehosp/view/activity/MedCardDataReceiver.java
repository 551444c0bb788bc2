/*
 * Reloads MedCardMzActivity's card list when the medical-card update broadcast arrives. Other
 * actions are ignored, and since the comparison starts from the constant, a null action is ignored
 * too.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MedCardDataReceiver extends BroadcastReceiver {

	final MedCardMzActivity activity;

	MedCardDataReceiver(MedCardMzActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if("broadcast.medcardmz.data.update".equals(intent.getAction())){
			activity.loadCardList();
		}
	}
}
