// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

/** A request; its method says what is asked (logon, channel, exchange, ...). */
public class BinRequest extends BinMessage {
    private final byte method;

    public BinRequest(byte method) {
        this.method = method;
    }

    @Override
    byte kind() {
        return 0;
    }

    @Override
    byte code() {
        return method;
    }

    public byte getMethod() {
        return method;
    }

    public boolean isMethod(byte m) {
        return method == m;
    }

    @Override
    public String toString() {
        return "BinRequest{method=" + method + ", event=" + (Event == null ? "-" : Event.getInt64()) + "}";
    }
}
