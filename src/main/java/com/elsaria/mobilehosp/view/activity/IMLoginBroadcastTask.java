/*
 * Runnable that sends a broadcast with the IM-server login action, using the context reached
 * through its LoginImCallback owner.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

class IMLoginBroadcastTask implements Runnable {
    final LoginImCallback owner;

    IMLoginBroadcastTask(LoginImCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent("broadcast.message.loginToIMServer");
        owner.activity.activity.sendBroadcast(intent);
    }
}
