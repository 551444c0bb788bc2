package cn.rongcloud.rtc.util;

import android.content.Context;

import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;

/**
 * The RTC settings store (RongRTCSessionManager) reached with a context, for callers that may
 * come before Utils.init.
 */
public final class SessionManager {
    private SessionManager() {
    }

    public static RongRTCSessionManager getInstance(Context context) {
        RongRTCSessionManager.init(context.getApplicationContext());
        return RongRTCSessionManager.getInstance();
    }
}
