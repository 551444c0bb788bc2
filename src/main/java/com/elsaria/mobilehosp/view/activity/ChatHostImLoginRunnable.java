/*
 * Runnable that, when run, sends a broadcast with the action broadcast.message.loginToIMServer
 * through the activity field of the held ChatHostActivity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

class ChatHostImLoginRunnable implements Runnable {
    final ChatHostActivity activity;

    ChatHostImLoginRunnable(ChatHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent("broadcast.message.loginToIMServer");
        this.activity.activity.sendBroadcast(intent);
    }
}
