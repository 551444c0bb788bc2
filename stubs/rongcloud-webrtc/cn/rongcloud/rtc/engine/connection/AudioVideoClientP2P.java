// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.connection;

import android.content.Context;

import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;

import java.util.HashMap;
import java.util.Map;

/** One connection per remote user (peer to peer), made on first request. */
public class AudioVideoClientP2P extends AudioVideoClient {
    private static final String TAG = "AudioVideoClientP2P";

    private final Map<String, RongRTCConnectionClient> clients = new HashMap<String, RongRTCConnectionClient>();

    public AudioVideoClientP2P(Context context, LooperExecutor looperExecutor, RongRTCConnectionEvents events) {
        super(context, looperExecutor, events);
    }

    @Override
    protected synchronized void closeRongRTCConnection() {
        for (RongRTCConnectionClient client : clients.values()) {
            client.close();
        }
        clients.clear();
    }

    @Override
    public synchronized RongRTCConnectionClient getRongRTCConnection(String userId) {
        RongRTCConnectionClient client = clients.get(userId);
        if (client == null) {
            try {
                client = new RongRTCConnectionClient(userId, this.rongRTCConnectionEvents, this.executor,
                        this.factory, this.mediaStream, mediaStreamTiny);
                clients.put(userId, client);
            } catch (Exception e) {
                FinLog.e(TAG, "create connection for " + userId + " failed: " + e);
            }
        }
        return client;
    }

    @Override
    public synchronized boolean isInCall() {
        return !clients.isEmpty();
    }

    @Override
    public synchronized void removeRongRTCConnection(String userId) {
        joinedUsers.remove(userId);
        RongRTCConnectionClient client = clients.remove(userId);
        if (client != null) {
            client.close();
        }
    }
}
