// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.connection;

import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsReport;

/** What a connection reports, per remote user id. */
public interface RongRTCConnectionEvents {
    void onLocalDescription(String uid, SessionDescription description);

    void onIceCandidate(String uid, IceCandidate candidate);

    void onIceCandidatesRemoved(String uid, IceCandidate[] candidates);

    void onIceConnected(String uid);

    void onIceDisconnected(String uid);

    void onRongRTCConnectionClosed(String uid);

    void onRongRTCConnectionStatsReady(String uid, StatsReport[] reports);

    void onRongRTCConnectionError(String uid, String description);
}
