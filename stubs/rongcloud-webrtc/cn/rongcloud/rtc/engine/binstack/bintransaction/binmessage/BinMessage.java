// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A signalling message: headers by key and body parts. Frame: int length of the rest, byte kind
 * (0 request, 1 response), byte method or status, byte header count, headers (key, int length,
 * bytes), byte body count, bodies (int length, bytes).
 */
public abstract class BinMessage {
    public static final byte FROM = 1;

    public static final byte TO = 2;

    public static final byte CSEQUENCE = 3;

    public static final byte TYPE = 12;

    public static final byte EVENT = 13;

    public BinHeader From;

    public BinHeader To;

    public BinHeader Csequence;

    public BinHeader Type;

    public BinHeader Event;

    private final Map<Byte, BinHeader> headers = new LinkedHashMap<Byte, BinHeader>();

    private final List<BinBody> bodies = new ArrayList<BinBody>();

    abstract byte kind();

    abstract byte code();

    public void addHeader(BinHeader header) {
        headers.put(header.getKey(), header);
        switch (header.getKey()) {
            case FROM:
                From = header;
                break;
            case TO:
                To = header;
                break;
            case CSEQUENCE:
                Csequence = header;
                break;
            case TYPE:
                Type = header;
                break;
            case EVENT:
                Event = header;
                break;
            default:
                break;
        }
    }

    public boolean containsHeader(byte key) {
        return headers.containsKey(key);
    }

    public BinHeader getHeader(byte key) {
        return headers.get(key);
    }

    public void addBody(byte[] body) {
        bodies.add(new BinBody(body));
    }

    public void addBody(BinBody body) {
        bodies.add(body);
    }

    public BinBody getBody() {
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    public List<BinBody> getBodys() {
        return bodies;
    }

    public boolean isMessageType(BinMessageType type) {
        return (type == BinMessageType.CinRequest) == (this instanceof BinRequest);
    }

    public BinRequest toRequest() {
        return (BinRequest) this;
    }

    public BinResponse toResponse() {
        return (BinResponse) this;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.write(kind());
        rest.write(code());
        rest.write(headers.size());
        for (BinHeader h : headers.values()) {
            rest.write(h.getKey());
            writeBlock(rest, h.getValue());
        }
        rest.write(bodies.size());
        for (BinBody b : bodies) {
            writeBlock(rest, b.getValue());
        }
        byte[] payload = rest.toByteArray();
        return ByteBuffer.allocate(4 + payload.length).putInt(payload.length).put(payload).array();
    }

    public ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(toBytes());
    }

    private static void writeBlock(ByteArrayOutputStream out, byte[] value) {
        byte[] len = ByteBuffer.allocate(4).putInt(value.length).array();
        out.write(len, 0, 4);
        out.write(value, 0, value.length);
    }

    public String toHexString() {
        StringBuilder b = new StringBuilder();
        for (byte x : toBytes()) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }
}
