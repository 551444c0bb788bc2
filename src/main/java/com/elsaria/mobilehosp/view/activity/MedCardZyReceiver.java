/*
 * Broadcast receiver that reloads the MedCardZyActivity card list when it gets the card-data
 * update action, and ignores every other action.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MedCardZyReceiver extends BroadcastReceiver {
    final MedCardZyActivity activity;

    MedCardZyReceiver(MedCardZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("broadcast.medcardzy.data.update".equals(action)) {
            activity.loadCardList();
        }
    }
}
