// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

/** Names of response status codes for logs. */
public final class BinResponseCode {
    private BinResponseCode() {
    }

    public static String get(byte code) {
        return code == (byte) -128 ? "OK" : "status " + code;
    }
}
