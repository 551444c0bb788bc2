/*
 * Sends session-description offers, answers and connection candidates from one user to another in
 * a channel as type-2 requests. Header 10 holds the kind as a long, header 18 the channel id, and
 * headers 1 and 2 the sender and receiver; the payload string is the body. A request is sent only
 * over a connected socket fetched fresh from BinClient; otherwise the method logs. A success only
 * logs, and a failure logs only for offers, taking the kind's name from the static types map.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;

import java.util.HashMap;

public class ExchangeBroker extends BaseBroker {
	public static final int TYPE_OFFER = 1;
	public static final int TYPE_ANSWER = 2;
	public static final int TYPE_CANDIDATE = 3;
	private String TAG = "ExchangeBroker";

	private IBinSocket _socket;
	/**
	 * Table from kind to name, used only for failure logging; it is filled once in the static
	 * initializer when the class loads.
	 */
	private static HashMap<Integer, String> types;

	public ExchangeBroker() {
		 _client = BinClient.getInstance();
	}

	public void exchangOffer(String channelId,String fromUid,String toUid,String sdp){
		_socket = _client.getSocket();
		// Built directly instead of through BaseBroker.getRequest, so the handlers call getType
		// rather than getEvent to recover the kind.
		BinRequest request = new BinRequest((byte) 2);
		BaseBroker.addHeader(request, (byte) 10,  (long) TYPE_OFFER);
		BaseBroker.addHeader(request, (byte) 18,   channelId);
		BaseBroker.addHeader(request, (byte) 1,  fromUid);
		BaseBroker.addHeader(request, (byte) 2,   toUid);
		// The SDP is encoded with the platform default charset; a null sdp throws here before
		// anything is sent.
		request.addBody(sdp.getBytes());
		if (null != _socket&&_socket.isConnected()) {
			_socket.getManager().create(request, this).sendRequest();
		} else {
			FinLog.e(TAG,"socket error. sendRequest:  exchangOffer" );
		}
	}

	public void exchangAnswer(String channelId,String fromUid,String toUid,String sdp){
		_socket = _client.getSocket();
		BinRequest request = new BinRequest((byte) 2);
		BaseBroker.addHeader(request, (byte) 10,  (long) TYPE_ANSWER);
		BaseBroker.addHeader(request, (byte) 18,   channelId);
		BaseBroker.addHeader(request, (byte) 1,  fromUid);
		BaseBroker.addHeader(request, (byte) 2,   toUid);
		request.addBody(sdp.getBytes());
		if (null != _socket&&_socket.isConnected()) {
			_socket.getManager().create(request, this).sendRequest();
		} else {
			FinLog.e(TAG,"socket error. sendRequest: exchangAnswer" );
		}
	}

	public void exchangCandidate(String channelId,String fromUid,String toUid, String pduString){
		_socket = _client.getSocket();
		BinRequest request = new BinRequest((byte) 2);
		BaseBroker.addHeader(request, (byte) 10,  (long) TYPE_CANDIDATE);
		BaseBroker.addHeader(request, (byte) 18,   channelId);
		BaseBroker.addHeader(request, (byte) 1,  fromUid);
		BaseBroker.addHeader(request, (byte) 2,  toUid);
		// Same layout as offer and answer, with the candidate string as the body.
		request.addBody(pduString.getBytes());
		
		if (null != _socket&&_socket.isConnected()) {
			_socket.getManager().create(request,this).sendRequest();
		} else {
			FinLog.e(TAG,"socket error. sendRequest: exchangCandidate" );
		}
	}

	@Override
	public void onResponseOk(BinTransaction transaction, BinResponse response) {
		int event = getType(transaction);
		FinLog.i(TAG,"ExchangeBroker onResponseOk! Event: " + event );
	}
	
	@Override
	public void onRespNotOk(byte failedType,BinTransaction transaction) {
		int event = getType(transaction);
		// Only a failed offer is logged; failed answers and candidates pass without any log or
		// callback.
		switch (event) {
			case TYPE_OFFER:
				FinLog.e(TAG, "ExchangeBroker onRespNotOk : " + types.get(event) + "    failedType= " + failedType);
				break;
		}
	}

	static {
		types = new HashMap<Integer, String>();
		types.clear();
		types.put(TYPE_OFFER, "TYPE_OFFER");
		types.put(TYPE_ANSWER, "TYPE_ANSWER");
		types.put(TYPE_CANDIDATE, "TYPE_CANDIDATE");
	}
}
