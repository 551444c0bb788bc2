// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.bintransaction;

import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinHeader;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;

/** One request and its answer. Without a socket the request cannot be sent. */
public class BinTransaction {
    private final BinRequest request;

    private final BinTransactionEvent event;

    private final IBinSocket socket;

    private final BinTransactionManager manager;

    private BinResponse response;

    private Object stateObject;

    BinTransaction(BinRequest request, BinTransactionEvent event, IBinSocket socket, BinTransactionManager manager) {
        this.request = request;
        this.event = event;
        this.socket = socket;
        this.manager = manager;
    }

    /** A transaction outside any connection; sending it fails. */
    public static BinTransaction create(BinRequest request, BinTransactionEvent event) {
        return new BinTransaction(request, event, null, null);
    }

    public BinRequest request() {
        return request;
    }

    public BinResponse response() {
        return response;
    }

    public void setStateObject(Object stateObject) {
        this.stateObject = stateObject;
    }

    public Object getStateObject() {
        return stateObject;
    }

    String getKey() {
        return request.Csequence == null ? "" : String.valueOf(request.Csequence.getInt64());
    }

    public void sendRequest() {
        if (socket == null) {
            onSendFailed();
            return;
        }
        socket.send(this);
    }

    /** Answers a received request with the given status, echoing its sequence and sender. */
    public void sendResponse(byte status) {
        BinResponse answer = new BinResponse(status);
        if (request.Csequence != null) {
            answer.addHeader(request.Csequence);
        }
        if (request.From != null) {
            answer.addHeader(new BinHeader(BinMessage.TO, request.From.getValue()));
        }
        if (socket != null) {
            socket.sendTo(answer);
        }
    }

    public void onSendFailed() {
        removeKey();
        if (event != null) {
            event.onSendFailed(this);
        }
    }

    /** Delivers the answer (called on a handler thread). */
    public void onResponse(BinResponse response) {
        this.response = response;
        if (event != null) {
            event.onResponseReceived(this);
        }
    }

    void onTimeout() {
        if (event != null) {
            event.onTimeout(this);
        }
    }

    public void removeKey() {
        if (manager != null) {
            manager.remove(getKey());
        }
    }
}
