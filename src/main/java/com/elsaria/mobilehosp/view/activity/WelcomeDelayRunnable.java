/*
 * Run by delayToMain's timer: it opens MainActivity and finishes the welcome screen, so the back
 * key does not return to it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

class WelcomeDelayRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeDelayRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
