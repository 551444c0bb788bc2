// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

/** One body part of a message: a value like a header's, without a key. */
public class BinBody extends BinHeader {
    public BinBody(byte[] value) {
        super((byte) 0, value);
    }

    public BinBody(String value) {
        super((byte) 0, value);
    }
}
