// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc;

/** Maps a signalling status to the engine's result index: 0 success, 1 refused. */
public final class RongRTCResponseCode {
    private RongRTCResponseCode() {
    }

    public static int getResponseCode(byte status) {
        return status == (byte) -128 ? 0 : 1;
    }
}
