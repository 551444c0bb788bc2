// Stand-in for the RongCloud RTC SDK signalling layer (absent): a self-consistent binary framing, not the vendor wire format.
package cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage;

/** A response; status -128 means OK. It answers the request with the same sequence. */
public class BinResponse extends BinMessage {
    private final byte statusCode;

    public BinResponse(byte statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    byte kind() {
        return 1;
    }

    @Override
    byte code() {
        return statusCode;
    }

    public byte getStatusCode() {
        return statusCode;
    }

    public boolean isResponseCode(byte code) {
        return statusCode == code;
    }

    /** The key of the transaction answered: the request's sequence number. */
    public String getKey() {
        return Csequence == null ? "" : String.valueOf(Csequence.getInt64());
    }

    @Override
    public String toString() {
        return "BinResponse{status=" + statusCode + ", key=" + getKey() + "}";
    }
}
