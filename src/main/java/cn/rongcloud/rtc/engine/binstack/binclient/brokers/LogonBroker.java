/*
 * Keeps a user logged on over the socket of the shared BinClient. logon sends an EVENT_LOGON
 * request that carries the token. Its successful response marks the user online, starts a
 * 60-second keepAlive timer and notifies the optional LogonEvents listener. Replies come back
 * through onResponseOk and onRespNotOk, which branch on the event stored in the transaction. One
 * failed heartbeat is tolerated, but a second one in a row disconnects both BinClient instances.
 * logoff clears the local state at once, and its successful reply also disconnects both instances.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinBody;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;

import java.util.Timer;
import java.util.TimerTask;

public class LogonBroker extends BaseBroker {

	/**
	 * 全局接口事件
	 */
	public static final int EVENT_KEEP_ALIVE = 4; // 心跳
	public static final int EVENT_LOGON = 2; // 登录
	public static final int EVENT_LOGOFF = 5; // 注销

	private String TAG = "LogonBroker";

	private IBinSocket _socket;

	/**
	 * Set true only by a successful logon response; set false by logoff or by a second consecutive
	 * keep-alive failure.
	 */
	public boolean isOnline = false;

	private LogonEvents logonEvents = null;

	/**
	 * 用户保活的心跳间隔时间单位毫秒
	 */
	private static final long KEEP_USER_ALIVE_PERIOD = 1000L * 60;
	/**
	 * Null whenever no heartbeat is scheduled; exitScheduleKeepAlive always returns it to null.
	 */
	private Timer keepAliveTimer = null;

	/**
	 * Counts keep-alive failures in a row; reset to 0 by each logon call and by each successful
	 * heartbeat.
	 */
	private int keepAliveFailedTimes = 0;

	public interface LogonEvents {

		void onSucceed();

		void onFailed();
	}

	/**
	 * 停止心跳计时器
	 */
	private void exitScheduleKeepAlive() {
		if (keepAliveTimer == null) {
			return;
		}
		// A cancelled java.util.Timer cannot schedule again, so it is dropped and
		// startScheduleKeepAlive builds a new one.
		keepAliveTimer.cancel();
		keepAliveTimer = null;
	}

	/**
	 * 启动心跳计时器
	 */
	private void startScheduleKeepAlive() {
		try {
			// Cancelling first means repeated logon successes never stack several heartbeat
			// timers.
			exitScheduleKeepAlive();
			if (keepAliveTimer == null) {
				keepAliveTimer = new Timer();
			}
			// The first heartbeat fires one period after logon, then every 60000 ms, on the
			// Timer's own thread.
			keepAliveTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					keepAlive();
				}
			}, KEEP_USER_ALIVE_PERIOD, KEEP_USER_ALIVE_PERIOD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isSocketAuthorized() {
		if (_socket == null) {
			return false;
		}
		return _socket.isAuthorized();
	}

	public void keepAlive() {
		// The socket is re-read from the singleton on each tick; if it is missing or not
		// connected, the heartbeat stops itself.
		_socket = BinClient.getInstance().getSocket();
		BinRequest req = getRequest((byte) 1, EVENT_KEEP_ALIVE);
		if (_socket != null && _socket.isConnected()) {
			_socket.getManager().create(req, this).sendRequest();
		} else {
			exitScheduleKeepAlive();
			FinLog.e(TAG, "broker init error client == null. sendRequest: keepAlive");
		}
	}

	public void logoff(BinClient client) {
		_socket = client.getSocket();
		BinRequest req = getRequest((byte) 1, EVENT_LOGOFF);
		if (_socket != null && _socket.isConnected()) {
			_socket.getManager().create(req, this).sendRequest();
		} else {
			FinLog.e(TAG, "broker init error client == null. sendRequest: logoff");
		}
		// Local state is cleared whether or not the logoff request could be sent.
		isOnline = false;
		exitScheduleKeepAlive();
	}

	public void logon(String token, BinClient client) {
		logon(token, client, null);
	}

	/**
	 * Logon User
	 */
	public void logon(String token, BinClient client, LogonEvents logonEvents) {
		this.logonEvents = logonEvents;
		// Resetting here keeps failures from an earlier session from causing an immediate
		// disconnect.
		keepAliveFailedTimes = 0;
		FinLog.i(TAG, "LogonBroker.logon");
		_socket = client.getSocket();
		BinRequest req = getRequest((byte) 1, EVENT_LOGON);
		BaseBroker.addHeader(req, (byte) 21, 1L);
		BaseBroker.addBody(req, new BinBody(token));
		if (_socket != null && _socket.isConnected()) {
			_socket.getManager().create(req, this).sendRequest();
		} else {
			FinLog.e(TAG, "broker init error client == null. sendRequest: logon");
		}
	}

	@Override
	public void onResponseOk(BinTransaction transaction, BinResponse resp) {
		switch (getEvent(transaction)) {
		case EVENT_LOGON:
			isOnline = true;
			startScheduleKeepAlive();
			if (logonEvents != null) {
				logonEvents.onSucceed();
			}
			FinLog.i(TAG, "logon succeed!!");
			break;
		case EVENT_LOGOFF:
			FinLog.i(TAG, "logout succeed!");
			// A confirmed logoff disconnects both client instances with the flag true; keep-alive
			// loss uses false.
			BinClient.getInstance().disconnect(true);
			BinClient.getInstanceNew().disconnect(true);
			break;
		case EVENT_KEEP_ALIVE:
			keepAliveFailedTimes = 0;
			FinLog.i(TAG, "keep alive!");
			break;
		default:
			break;
		}
	}

	@Override
	public void onRespNotOk(byte failType, BinTransaction transaction) {
		// 接口请求失败
		if (transaction.request().isMethod((byte) 1)) {
			switch (getEvent(transaction)) {
			case EVENT_LOGON:
				FinLog.e(TAG, "Logon failed!");
				if (logonEvents != null) {
					logonEvents.onFailed();
				}
				break;
			case EVENT_KEEP_ALIVE:
				FinLog.e(TAG, "User is offline, try to logon again");
				// Trace: on the first failure the counter is 0, so it only rises to 1. On the next
				// failure it is 1, so the user goes offline and both clients disconnect. A
				// successful heartbeat in between resets it to 0.
				if (keepAliveFailedTimes > 0) { // 第一次失败不断开，连续失败才断开
					isOnline = false;
					exitScheduleKeepAlive();
					BinClient.getInstance().disconnect(false);// 保活失败的时候手动断开连接
					BinClient.getInstanceNew().disconnect(false);// 保活失败的时候手动断开连接
				}
				keepAliveFailedTimes++;
				break;
			case EVENT_LOGOFF:
				break;
			default:
			}
		}
	}
}
