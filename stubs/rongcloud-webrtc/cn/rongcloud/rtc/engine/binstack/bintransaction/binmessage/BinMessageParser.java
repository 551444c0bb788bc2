// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/** Cuts the received byte stream into messages; an incomplete frame waits for the next read. */
public class BinMessageParser {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public static void initialize() {
    }

    public synchronized LinkedList<BinMessage> parse(byte[] data, int length) {
        pending.write(data, 0, length);
        ByteBuffer buf = ByteBuffer.wrap(pending.toByteArray());
        LinkedList<BinMessage> result = new LinkedList<BinMessage>();
        while (buf.remaining() >= 4) {
            buf.mark();
            int size = buf.getInt();
            if (buf.remaining() < size) {
                buf.reset();
                break;
            }
            result.add(read(buf));
        }
        byte[] rest = new byte[buf.remaining()];
        buf.get(rest);
        pending.reset();
        pending.write(rest, 0, rest.length);
        return result;
    }

    private static BinMessage read(ByteBuffer buf) {
        byte kind = buf.get();
        byte code = buf.get();
        BinMessage msg = kind == 0 ? new BinRequest(code) : new BinResponse(code);
        int headers = buf.get() & 0xFF;
        for (int i = 0; i < headers; i++) {
            byte key = buf.get();
            msg.addHeader(new BinHeader(key, block(buf)));
        }
        int bodies = buf.get() & 0xFF;
        for (int i = 0; i < bodies; i++) {
            msg.addBody(block(buf));
        }
        return msg;
    }

    private static byte[] block(ByteBuffer buf) {
        byte[] value = new byte[buf.getInt()];
        buf.get(value);
        return value;
    }
}
