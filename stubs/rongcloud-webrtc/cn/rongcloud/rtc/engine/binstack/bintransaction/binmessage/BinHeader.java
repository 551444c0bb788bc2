// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** One header: a key byte and a value kept as bytes (text as UTF-8, numbers as 8 bytes). */
public class BinHeader {
    private final byte key;

    private final byte[] value;

    public BinHeader(byte key, byte[] value) {
        this.key = key;
        this.value = value == null ? new byte[0] : value;
    }

    public BinHeader(byte key, String value) {
        this(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public BinHeader(byte key, long value) {
        this(key, ByteBuffer.allocate(8).putLong(value).array());
    }

    public byte getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }

    public String getString() {
        return new String(value, StandardCharsets.UTF_8);
    }

    /** The value as a number; shorter values are read big-endian. */
    public long getInt64() {
        long result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }
}
