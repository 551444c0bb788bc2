// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core.voiceengine;

public final class RongRTCAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    private RongRTCAudioManager() {
    }

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
