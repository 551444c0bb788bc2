/*
 * Declares the callbacks through which signalling results reach a listener. They cover channel
 * errors and closing, connection state, users joining and leaving, offers and remote descriptions,
 * ICE candidates, role and talk-type changes, and the results of requests such as invite URLs and
 * capture start. The interface holds no state of its own.
 */
package cn.rongcloud.rtc.engine.signal;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.SessionDescription;

public interface SignalEvents {
    void onChannelError(String description);

    void onChannelClose();

    void onConnectionStateChanged(int state);

    void onUserJoined(String userId, String name, long roleId, long joinTime, int mediaNumberConstraint);

    void onUserLeft(String userId, long leaveTime);

    void onOfferRequest(String userId, long version);

    void onOfferReceived(String userId, SessionDescription sdp);

    void onRoleChanged(long roleId, int version);

    void onActionManaged(long key, String action, long logId, int mediaNumberConstraint);

    void onNotifyUpdateUserTalkType(String talkType, long version, long logId);

    void onNotifyChannelAnswer(String userId, String channelToken, long roomId, long channelVersion, long logId);

    void onNotifyCreateEWB(String appId);

    void onTurnTalkType(int code);

    void onNotifyUserVideoCreated(String userId, String tag, RongRTCEngine.UserType userType, long roomId, int mediaNumberConstraint);

     void onNotifyScreenSharing(String userId, long channelId);

     /**
      * final on an interface parameter binds no implementation; an overriding method may declare
      * the parameter with or without it.
      */
     void onRemoteDescription(String userId, final SessionDescription sdp);

     void onRemoteIceCandidate(String userId, final IceCandidate candidate);

     /**
      * Takes an array, so a single call can report several removed candidates.
      */
     void onRemoteIceCandidatesRemoved(String userId, final IceCandidate[] candidates);

    void onNotifyActionManaged(String userId, String event, long logId, long mediaNumberConstraint);

    void onNotifyRoleChanged(String userId, String role, long logId);

    void onApplied(long key, int mediaNumberConstraint);

    void onNotifyApplied(String userId, long mediaNumberConstraint);

    void onGetInviteUrl(int code, String url);

    void onStartCaptureResult(int code);
}
