/*
 * Keeps the last logged battery percent and charger state in the receiver instance and logs a line
 * only when one of them differs from the new broadcast.
 */
package com.huawei.weLink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.huawei.ecs.mtk.log.LogUI;

/**
 * Battery monitor registered for ACTION_BATTERY_CHANGED: logs the level and the charger state
 * whenever they change, for the meeting logs.
 */
public class PowerStateReceiver extends BroadcastReceiver {
    /**
     * Starts at -1, the same value used for an unreadable level, so a first broadcast without a
     * level and without a charger logs nothing.
     */
    private int lastPercent = -1;

    private boolean lastCharging;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale as a whole percent, for example level 3 with scale 5 gives 60; a
        // missing level or a non-positive scale gives -1.
        int percent = (level < 0 || scale <= 0) ? -1 : level * 100 / scale;
        // Any non-zero plugged value (AC, USB or wireless) counts as charging.
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        if (percent != lastPercent || charging != lastCharging) {
            lastPercent = percent;
            lastCharging = charging;
            LogUI.i("battery " + percent + "% charging=" + charging);
        }
    }
}
