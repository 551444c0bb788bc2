/*
 * Listens for a login broadcast to the IM server and refreshes the unread message badge on the
 * main screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainMessageReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; an intent with a null action would throw here.
        if (intent.getAction().equals("broadcast.message.loginToIMServer")) {
            activity.updateUnreadBadge();
        }
    }
}
