/*
 * Sends three channel notifications (offer request, joined, left) as type-4 requests over the
 * socket held by the inherited client. Each request is tagged with an event code and carries, in
 * header 18, the same literal held in channel_id. Every send refreshes _socket from the client
 * first and sends only when that socket exists and is connected; otherwise it logs the request in
 * hex. Responses are routed back here, but both handlers only read the event and raise nothing.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;

public class ChannelNotifyBroker extends BaseBroker {
	public static final int EVENT_JOINED = 1;
	public static final int EVENT_LEFT = 2;
	public static final int EVENT_OFFER_REQUEST = 3;

	public static final int EVENT_TURN_TALKTYPE = 7;
	public static final int EVENT_SCREEN_SHARING = 6;
	public static final int EVENT_CREATENOTIFY  = 2;

	public static final String channel_id = "0058123456";
	private IBinSocket _socket;
	private String TAG = "ChannelNotifyBroker";

	public void OfferRequest(){
		// The socket is re-read on each call rather than kept from an earlier one, so the check
		// below tests the client's current socket.
		_socket = _client.getSocket();
		BinRequest request = BaseBroker.getRequest((byte) 4, EVENT_OFFER_REQUEST);
		BaseBroker.addHeader(request, (byte) 18, "0058123456");
		if (null != _socket&&_socket.isConnected()) {
			_socket.getManager().create(request,this).sendRequest();
		} else {
			FinLog.i(TAG,"broker init error client == null. sendRequest:" + request.toHexString());
		}
	}

	public void joined() {//进入房间成功
		_socket = _client.getSocket();
		BinRequest request = BaseBroker.getRequest((byte) 4, EVENT_JOINED);
		BaseBroker.addHeader(request, (byte) 18,"0058123456");
		if (null != _socket&&_socket.isConnected()) {
			_socket.getManager().create(request, this).sendRequest();
		} else {
			FinLog.i(TAG, "broker init error client == null. sendRequest:" + request.toHexString());
		}
	}

	public void left() {//离开房间
		_socket = _client.getSocket();
		BinRequest request = BaseBroker.getRequest((byte) 4, EVENT_LEFT);
		BaseBroker.addHeader(request, (byte) 18,"0058123456");
		if (null != _socket&&_socket.isConnected()) {
			_socket.getManager().create(request, this).sendRequest();
		} else {
			FinLog.i(TAG, "broker init error client == null. sendRequest:" + request.toHexString());
		}
	}

	@Override
	public void onResponseOk(BinTransaction transaction, BinResponse response) {
		// The event is read and discarded; success and failure are both ignored.
		getEvent(transaction);
	}
	@Override
	public void onRespNotOk(byte failedType, BinTransaction transaction) {
		getEvent(transaction);
	}
}
