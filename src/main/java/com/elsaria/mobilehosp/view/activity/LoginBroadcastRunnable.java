/*
 * When run, sends a broadcast with the action "broadcast.message.loginToIMServer" through the
 * activity held by the given ImLoginCallback host.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

class LoginBroadcastRunnable implements Runnable {
    final ImLoginCallback host;

    LoginBroadcastRunnable(ImLoginCallback imLoginCallback) {
        host = imLoginCallback;
    }

    @Override
    public void run() {
        Intent intent = new Intent("broadcast.message.loginToIMServer");
        host.activity.sendBroadcast(intent);
    }
}
