// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.util;

/** Normalises the configured media server address ("host:port", scheme removed). */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String VOIPServerAddressConfig(String url) {
        if (url == null) {
            return null;
        }
        String address = url.trim();
        int scheme = address.indexOf("://");
        if (scheme >= 0) {
            address = address.substring(scheme + 3);
        }
        int slash = address.indexOf('/');
        return slash >= 0 ? address.substring(0, slash) : address;
    }
}
