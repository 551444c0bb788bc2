/*
 * Talks to the media-server sniffer service over the socket of BinClient.getInstanceNew(), using
 * method byte 6 for all requests. getSnifferList asks for the server list. Its response body is
 * parsed into SnifferNotifyModule objects on a new thread and handed to the listener given to the
 * constructor. report sends a JSON body addressed by two headers. Replies arrive through
 * onResponseOk and onRespNotOk, which branch on the event number.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.json.module.SnifferNotifyModule;
import cn.rongcloud.rtc.engine.binstack.json.parser.JsonManager;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;

import java.util.List;

public class SnifferBroker extends BaseBroker {

	/**
	 * 全局接口事件
	 */
	public static final int EVENT_NOTIFY_START = 1;
	public static final int EVENT_GETMEDIASERVERLIST = 3;

	/**
	 * Shares the value 1 with EVENT_NOTIFY_START, so in onRespNotOk a failed report lands in the
	 * EVENT_NOTIFY_START case.
	 */
	public static final int EVENT_REQUEST_REPORT = 1;

	private String TAG = "SnifferBroker";

	private IBinSocket _socket;

	/**
	 * Called from a freshly started thread, not from the transaction callback thread; a null
	 * listener throws there, on that worker thread.
	 */
	private ISnifferNotifyListener snifferNotifyListener;

	public SnifferBroker(ISnifferNotifyListener listener) {
		this.snifferNotifyListener = listener;
	}

	public void getSnifferList() {

		// The socket is looked up again on every call, so the newest connection of that client
		// instance is used.
		_socket = BinClient.getInstanceNew().getSocket();
		BinRequest req = getRequest((byte) 6, EVENT_GETMEDIASERVERLIST);
		if (_socket != null && _socket.isConnected()) {
			_socket.getManager().create(req, this).sendRequest();
			FinLog.i(TAG, "SnifferBroker  GetSnifferList.....");
		} else {
			FinLog.e("broker init error client == null. sendRequest: BinRequestMethod.EWBService, EVENT_GET");
		}
	}

	public void report(String mediaJson, String mediaTo) {

		_socket = BinClient.getInstanceNew().getSocket();
		BinRequest req = getRequest((byte) 6, EVENT_REQUEST_REPORT);
		// The target goes in header 21, and header 20 carries the stored session value under
		// "RongRTC_uuid".
		addHeader(req, (byte) 21, mediaTo);
		addHeader(req, (byte) 20, RongRTCSessionManager.getInstance().getString("RongRTC_uuid"));
		// The JSON is encoded with the platform default charset; a null mediaJson throws here,
		// before the socket is checked.
		req.addBody(mediaJson.getBytes());

		if (_socket != null && _socket.isConnected()) {
			FinLog.i(TAG, "SnifferBroker  report.....jsonBody : " + mediaJson);// 上报媒体服务器信息
			_socket.getManager().create(req, this).sendRequest();
		} else {
			FinLog.i(TAG, "broker init error client == null. sendRequest:" + req.toHexString());
			System.out.println("Ping Test Sniffer socket: Error !!!!!!!!!!!!!!!!");
		}
	}

	@Override
	public void onResponseOk(BinTransaction transaction, final BinResponse response) {
		switch (getEvent(transaction)) {
		case EVENT_REQUEST_REPORT:
			FinLog.i(TAG, "SnifferBroker  report.....onResponseOK");
			break;
		case EVENT_GETMEDIASERVERLIST:
			// Parsing runs off the callback thread; the listener runs on this new thread and must
			// do its own hand-off if needed.
			new Thread(new Runnable() {
				public void run() {
					List<SnifferNotifyModule> arrayList = JsonManager
							.jsonToSnifferNotifyModuleList(response.getBody().getString());
					System.out.println("Sniffer Ping Test message body------" + response.getBody().getString());
					snifferNotifyListener.SnifferNotifyListerner(arrayList);
				}
			}).start();
			FinLog.i(TAG, "SnifferBroker  getServerList.....onResponseOK");
			break;
		default:
			break;
		}
	}

	@Override
	public void onRespNotOk(byte failType, BinTransaction transaction) {
		switch (getEvent(transaction)) {
		case EVENT_NOTIFY_START:
			System.err.println("Ping Test Sniffer request: onResponse Failed! FailType: " + failType);
			break;
		case EVENT_GETMEDIASERVERLIST:
			System.err.println("Sniffer Get list : onResponse Failed! FailType: " + failType);
			break;
		}
	}

}
