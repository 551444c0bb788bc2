/*
 * Reports SDK, config version and device details to the server as a JSON body on a type-18
 * request, and stores what the server returns in RongRTCSessionManager. On success, the header-21
 * string is saved under RongRTC_config_version. When the body is non-empty JSON, its h264Profile
 * field is saved under RongRTC_config_profile. A failure only logs.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import android.text.TextUtils;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinBody;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;

import org.json.JSONObject;

public class ConfigBroker extends BaseBroker {
	public static final int EVENT_CLIENTPARAMS = 1;
	private String TAG = "ConfigBroker";
	private IBinSocket _socket;

	public ConfigBroker() {
		_client = BinClient.getInstance();
	}

	public void CheckClinetParams(String sdkVersion, String configVersion, String osType, String osVersion,
			String deviceModel) {
		BinRequest request;
		// Any exception while building or sending ends the call quietly. A null or disconnected
		// socket sends nothing and logs nothing, and in both cases no callback runs.
		try {
			_socket = _client.getSocket();

			request = BaseBroker.getRequest((byte) 18, EVENT_CLIENTPARAMS);

			JSONObject jsonInfo = new JSONObject();
			jsonInfo.put("sdkVersion", sdkVersion);
			jsonInfo.put("configVersion", configVersion);
			jsonInfo.put("osType", osType);
			jsonInfo.put("osVersion", osVersion);
			jsonInfo.put("deviceModel", deviceModel);
			BaseBroker.addBody(request, new BinBody(jsonInfo.toString()));
			FinLog.d("-x--x-x--- Config Request CheckClinetParams: " + jsonInfo.toString());
			if (_socket != null && _socket.isConnected()) {
				_socket.getManager().create(request, this).sendRequest();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponseOk(BinTransaction transaction, BinResponse response) {
		int event = getEvent(transaction);
		switch (event) {
		case EVENT_CLIENTPARAMS: {
			try {
				// The version is stored before the body is parsed, so a malformed body still
				// leaves the new version saved while the profile keeps its previous value.
				String dwellVersion = BaseBroker.getString(transaction.response(), (byte) 21);
				RongRTCSessionManager.getInstance().put("RongRTC_config_version", dwellVersion);
				String body = response.getBody() != null ? response.getBody().getString() : "";
				if (!TextUtils.isEmpty(body)) {
					JSONObject object = new JSONObject(body);
					// A body without h264Profile overwrites the stored profile with an empty
					// string, while an empty body leaves it untouched.
					String h264Profile = object.has("h264Profile") ? object.getString("h264Profile") : "";
					RongRTCSessionManager.getInstance().put("RongRTC_config_profile", h264Profile);
				}
				FinLog.d("-x--x-x--- Config Response: Version: " + dwellVersion + " body: " + body);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		}
	}

	@Override
	public void onRespNotOk(byte failedType, BinTransaction transaction) {
		FinLog.d("-x--x-x--- Config Response Not OK: failedType: " + failedType);
	}
}
