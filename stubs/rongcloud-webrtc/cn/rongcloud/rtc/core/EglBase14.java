// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

public final class EglBase14 {
    private EglBase14() {
    }

    public static boolean isEGL14Supported() {
        return android.os.Build.VERSION.SDK_INT >= 18;
    }
}
