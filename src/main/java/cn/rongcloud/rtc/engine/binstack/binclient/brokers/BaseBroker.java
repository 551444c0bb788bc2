/*
 * Base class for request brokers. It builds binary requests and sends them through a BinClient,
 * with itself as the transaction event handler, and turns each transaction outcome into one of two
 * abstract callbacks. A received response with the OK code goes to onResponseOk. Any other
 * response code, a send failure or a timeout goes to onRespNotOk with a matching failure type
 * byte. Static helpers add typed headers and bodies, and read header values back with null or zero
 * defaults. A client must be supplied through init or setCinClient before sending, or every send
 * method does nothing.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransactionEvent;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinBody;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinHeader;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;

public abstract class BaseBroker implements BinTransactionEvent {

    protected static final int NONE_EVENT = 0;
    /**
     * These are the failure type bytes passed to onRespNotOk; FAILED_TYPE_UNKNOWN is never
     * produced by the callbacks in this class.
     */
    public static final byte FAILED_TYPE_NOT_OK = 1;
    public static final byte FAILED_TYPE_SEND_FAILED = 2;
    public static final byte FAILED_TYPE_TIME_OUT = 3;
    public static final byte FAILED_TYPE_UNKNOWN = 4;
    protected BinClient _client;
    protected BaseBrokerListener _listener;

    /**
     * Has no members; it only gives a type to the listener stored by init.
     */
    protected interface BaseBrokerListener {

    }

    public static void addBody(BinMessage request, byte[] body) {
        request.addBody(body);
    }

    public static void addBody(BinMessage request, BinBody body) {
        request.addBody(body);
    }

    public static void addHeader(BinMessage request, byte key, String value) {
        request.addHeader(new BinHeader(key, value));
    }

    public static void addHeader(BinMessage request, byte key, byte[] value) {
        request.addHeader(new BinHeader(key, value));
    }

    public static void addHeader(BinMessage request, byte key, long value) {
        request.addHeader(new BinHeader(key, value));
    }

    public static String getErrMsg(BinTransaction transaction) {
        // Returns null when the transaction has no response yet or the response has no body;
        // otherwise the body is returned as text.
        if (transaction.response() == null || transaction.response().getBody() == null) {
            return null;
        }
        return transaction.response().getBody().getString();
    }

    /**
     * An absent header yields 0, so a missing header and a header holding 0 read the same.
     */
    public static long getLong(BinMessage msg, byte headerId) {
        if (msg.containsHeader(headerId)) {
            BinHeader bh = msg.getHeader(headerId);
            return bh.getInt64();
        } else {
            return 0L;
        }
    }

    public static BinRequest getRequest(byte type, long event) {
        BinRequest request = new BinRequest(type);
        // header 13 carries the event
        request.addHeader(new BinHeader((byte) 13, event));
        return request;
    }

    public static String getString(BinMessage msg, byte headerId) {
        if (msg.containsHeader(headerId)) {
            BinHeader bh = msg.getHeader(headerId);

            return bh.getString();
        } else {
            return null;
        }
    }

    /**
     * The request's Event header is read as a 64-bit value and cast to int, which keeps only the
     * low 32 bits, so 2^32 + 5 becomes 5. Returns 0 when the request has no Event.
     */
    public int getEvent(BinTransaction transaction) {
        if (transaction.request().Event != null) {
            return (int) transaction.request().Event.getInt64();
        } else {
            return 0;
        }
    }

    /**
     * Uses the same int64-to-int cast as getEvent, applied to the Type header, and returns 0 when
     * there is no Type.
     */
    public int getType(BinTransaction transaction) {
        if (transaction.request().Type != null) {
            return (int) transaction.request().Type.getInt64();
        } else {
            return 0;
        }
    }

    /**
     * Returns the header's raw bytes, or null when the message lacks that header id.
     */
    public byte[] getValue(BinMessage msg, byte headerId) {
        if (msg.containsHeader(headerId)) {
            BinHeader bh = msg.getHeader(headerId);

            return bh.getValue();
        } else {
            return null;
        }
    }

    public abstract void onRespNotOk(byte failType, BinTransaction transaction);

    public abstract void onResponseOk(BinTransaction transaction, BinResponse response);

    @Override
    public void onResponseReceived(BinTransaction transaction) {
        // response code -128 means OK
        if (transaction.response().isResponseCode((byte) -128)) {
            onResponseOk(transaction, transaction.response());
        } else {
            onRespNotOk(FAILED_TYPE_NOT_OK, transaction);
        }
    }

    @Override
    public void onSendFailed(BinTransaction transaction) {
        onRespNotOk(FAILED_TYPE_SEND_FAILED, transaction);
    }

    @Override
    public void onTimeout(BinTransaction transaction) {
        onRespNotOk(FAILED_TYPE_TIME_OUT, transaction);
    }

    /**
     * Unlike setCinClient, this also accepts a null client, which turns every send method into a
     * no-op.
     */
    public void init(BinClient client, BaseBrokerListener listener) {
        _client = client;
        _listener = listener;
    }

    public void sendRequest(BinRequest request) {
        if (_client != null) {
            // This broker is the event handler here, so the response, send failure or timeout
            // comes back through the callbacks above.
            BinTransaction transaction = _client.createTransaction(request, this);
            transaction.sendRequest();
        }
    }

    public void sendRequestWithObj(BinRequest request, Object obj) {
        if (_client != null) {
            BinTransaction transaction = _client.createTransaction(request, this);
            // The state object is attached before sending, so the callbacks can read it back from
            // the transaction.
            transaction.setStateObject(obj);
            transaction.sendRequest();
        }
    }

    public void sendRequestWithoutEvent(BinRequest request) {
        if (_client != null) {
            // No event handler is passed, so none of this broker's callbacks run for this
            // transaction.
            BinTransaction transaction = _client.createTransaction(request, null);
            transaction.sendRequest();
        }
    }

    public void setCinClient(BinClient client) {
        // A null client is ignored, and the current one is kept.
        if (client != null) {
            _client = client;
        }
    }

}
