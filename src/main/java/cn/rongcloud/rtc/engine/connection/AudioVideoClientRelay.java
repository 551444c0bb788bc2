/*
 * Keeps one lazily created RongRTCConnectionClient for a call and closes it once no joined users
 * remain. getRongRTCConnection builds the client on first request from the factory and both media
 * streams held by AudioVideoClient. isInCall reports whether a client exists, and
 * removeRongRTCConnection closes and drops it when the joinedUsers map becomes empty.
 */
package cn.rongcloud.rtc.engine.connection;

import android.content.Context;

import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;

public class AudioVideoClientRelay extends AudioVideoClient {

	private String TAG = "AudioVideoClientRelay";

	RongRTCConnectionClient rongRTCConnectionClient;

	public AudioVideoClientRelay(Context context, LooperExecutor looperExecutor,
			RongRTCConnectionEvents rongRTCConnectionEvents) {
		super(context, looperExecutor, rongRTCConnectionEvents);
	}

	/**
	 * Synchronized on this instance, but the null check in getRongRTCConnection runs outside the
	 * lock, so the lock only serialises construction; if the constructor throws, the exception is
	 * printed and the field stays null.
	 */
	private synchronized void createRongRTCConnection(String userName) {
		try {
			this.rongRTCConnectionClient = new RongRTCConnectionClient(userName, this.rongRTCConnectionEvents,
					this.executor, this.factory, this.mediaStream,mediaStreamTiny);
			FinLog.d(TAG, "create RongRTCConnection!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void closeRongRTCConnection() {
		// Closes without clearing the field, so isInCall still returns true after this call.
		if (this.rongRTCConnectionClient != null) {
			FinLog.d(TAG, "close RongRTCConnection!");
			this.rongRTCConnectionClient.close();
		}
	}

	@Override
	public RongRTCConnectionClient getRongRTCConnection(String roomName) {
		// An uninitialised factory is only logged; creation is still attempted below.
		if (!isRongRTCconnectionFactoryInited) {
			FinLog.e("初始化RongRTCConnectionFactory 失败！");
		}
		if (this.rongRTCConnectionClient == null) {
			createRongRTCConnection(roomName);
		}
		return this.rongRTCConnectionClient;
	}

	@Override
	public boolean isInCall() {
		if (this.rongRTCConnectionClient == null) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void removeRongRTCConnection(String userName) {
		if (this.joinedUsers.containsKey(userName)) {
			this.joinedUsers.remove(userName);
			FinLog.d(TAG, "remove peerconnetion for:" + userName);
			if (this.joinedUsers.size() == 0) {
				this.rongRTCConnectionClient.close();
				this.rongRTCConnectionClient = null;
				FinLog.d(TAG, "all user left, turn into waiting page!");
			}
		}

		// Also closes the client when userName was not among the joined users but the map is
		// already empty.
		if (this.joinedUsers.size() == 0 && this.rongRTCConnectionClient != null) {
			this.rongRTCConnectionClient.close();
			this.rongRTCConnectionClient = null;
		}
	}
}
