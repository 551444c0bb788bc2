package cn.rongcloud.rtc.util;

import android.content.Context;

import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;

/**
 * Start-up of the RTC helpers: the settings store is bound to the application.
 */
public final class Utils {
    private Utils() {
    }

    public static void init(Context context) {
        RongRTCSessionManager.init(context.getApplicationContext());
    }
}
