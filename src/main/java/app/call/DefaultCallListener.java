/*
 * Provides a do-nothing implementation of every CallListener callback, so a subclass can override
 * only the events it needs. Every body is empty except onConfNotify, which writes the conference
 * id to the verbose log. No method reads its arguments, so null objects, null lists and
 * out-of-range codes are all accepted without error. Any method added to CallListener must also
 * get an override here, or this class stops compiling.
 */
package app.call;

import model.AccessCodeEntry;
import model.AccessInfo;
import model.AccountFlag;
import model.BUpdateProgress;
import model.CallMediaInfo;
import model.ConfDetail;
import model.ConfNotifyInfo;
import model.ConfUserState;
import model.ContactPack;
import model.DeviceEvent;
import model.IpAddressInfo;
import model.MediaPart;
import model.MsgStatus;
import model.RegisterState;
import model.SipAccountInfo;
import model.SubscribeState;
import model.VideoViewParam;

import java.util.List;

import mimenia.LinkData;
import mimenia.TupCall;

/**
 * Being concrete, it can be instantiated directly as a listener that ignores all events apart from
 * the conference log line.
 */
public class DefaultCallListener implements CallListener {
    @Override
    public void onConfNotify(int confId, ConfNotifyInfo detail) {
        // Logs through android.util.Log directly, not AppLog, so this line is written even when
        // AppLog's enabled flag is false; only confId is logged, and detail is not read.
        android.util.Log.v("acme","onConfNotify:"+confId);
    }
    /**
     * Incoming calls are dropped here; a subclass must override this to answer or show them.
     */
    @Override
    public void onCallIncoming(TupCall call) {}
    @Override
    public void onCallOutgoing(TupCall call) {}
    @Override
    public void onCallRinging(TupCall call) {}
    @Override
    public void onCallAnswered(TupCall call) {}
    /**
     * Timer notifications are ignored, and so is onTimerStop further down, so a subclass that
     * tracks timers needs to override both.
     */
    @Override
    public void onTimerNotify(int start, int timerId, long timeout, long info) {}
    /**
     * authType is not read, so a CALL_E_AUTH_TYPE_BUTT fallback passes without effect.
     */
    @Override
    public void onEventAuth(int id, CallAuthType authType) {}
    @Override
    public void onCallerInfo(int callId, String callNumber, String callName, String extMap) {}
    /**
     * Connection changes, including BUT (-1), are ignored.
     */
    @Override
    public void onConnectionState(ConnectionState state) {}
    @Override
    public void onDeviceEvent(DeviceEvent deviceEvent) {}
    @Override
    public void onAccessInfo(AccessInfo accessInfo) {}
    @Override
    public void onConfDetail(ConfDetail confDetail) {}
    @Override
    public void onCallMediaInfo(CallMediaInfo callMediaInfo) {}
    @Override
    public void onContactPack(ContactPack contactPack) {}
    @Override
    public void onIpAddressInfo(IpAddressInfo ipAddressInfo) {}
    @Override
    public void onSipAccountInfo(SipAccountInfo sipAccountInfo) {}
    @Override
    public void onVideoViewParam(VideoViewParam viewParam) {}
    @Override
    public void onMediaPart(MediaPart mediaPart) {}
    @Override
    public void onConfUserState(ConfUserState confUserState) {}
    @Override
    public void onBUpdateProgress(BUpdateProgress bUpdateProgress) {}
    @Override
    public void onSubscribeState(SubscribeState subscribeState) {}
    @Override
    public void onRegisterState(RegisterState registerState) {}
    @Override
    public void onAccountFlag(AccountFlag accountFlag) {}
    @Override
    public void onNamedValue(String name, int value) {}
    /**
     * msgStatus is never dereferenced, so a null or empty list is accepted without error.
     */
    @Override
    public void onMsgStatusList(List<MsgStatus> msgStatus) {}
    @Override
    public void onCallConnected(TupCall call) {}
    @Override
    public void onLinkData(LinkData linkData) {}
    @Override
    public void onTimerStop(int timerId) {}
    @Override
    public void onUpdateResult(int callId, int result) {}
    @Override
    public void onConferenceStatus(int confId, String status) {}
    /**
     * Like the other list callbacks, this method ignores the list and its contents, and a null
     * list causes no failure.
     */
    @Override
    public void onAccessCodeList(List<AccessCodeEntry> list) {}
    @Override
    public void onCallEnded(TupCall call) {}
    @Override
    public void onVideoTypeNotify(int videoType) {}
    @Override
    public void onPrivateMessageResult(int callId, int resultType) {}
    @Override
    public void onAvRouteList(List<String> list) {}
    @Override
    public void onCallVideoAdded(TupCall call) {}
    /**
     * Callbacks with no arguments, such as this one and onAsrCloseFailed, report a failure only by
     * being called; the default simply drops it.
     */
    @Override
    public void onAsrInitFailed() {}
    @Override
    public void onStatusChanged(int status) {}
    @Override
    public void onNtpStateAndLevel(int level, int state) {}
    @Override
    public void onCallVideoRemoved(TupCall call) {}
    @Override
    public void onRecognizeNetworkDisconnected() {}
    @Override
    public void onUpgradeResult(int result) {}
    @Override
    public void onPrivateMessageNotify(int callId, int errCode) {}
    @Override
    public void onCallVideoModified(TupCall call) {}
    @Override
    public void onTellNumberFailed() {}
    @Override
    public void onTypeChanged(int type) {}
    @Override
    public void onMessageSendReason(int category, int reason) {}
    /**
     * Hold, resume and transfer results, including their failure counterparts, are all empty here,
     * so success and failure look the same unless a subclass overrides both.
     */
    @Override
    public void onCallHeld(TupCall call) {}
    @Override
    public void onAsrCloseFailed() {}
    @Override
    public void onErrorCause(int cause) {}
    @Override
    public void onOperateResult(int callId, int result) {}
    @Override
    public void onCallHoldFailed(TupCall call) {}
    @Override
    public void onResultCode(int code) {}
    @Override
    public void onLocalVideoSizeChanged(int width, int height) {}
    @Override
    public void onCallResumed(TupCall call) {}
    @Override
    public void onLoginState(int state) {}
    @Override
    public void onRemoteVideoSizeChanged(int width, int height) {}
    @Override
    public void onCallResumeFailed(TupCall call) {}
    @Override
    public void onOptionChanged(int option) {}
    @Override
    public void onDataResult(int callId, int result) {}
    @Override
    public void onCallTransferred(TupCall call) {}
    @Override
    public void onVideoEvent(int videoType) {}
    @Override
    public void onModifyResult(int callId, int result) {}
    @Override
    public void onCallTransferFailed(TupCall call) {}
    @Override
    public void onReleaseCause(int cause) {}
    @Override
    public void onSwitchResult(int callId, int result) {}
    @Override
    public void onCallForwarded(TupCall call) {}
    @Override
    public void onStateCode(int code) {}
    /**
     * Mute and unmute are separate callbacks; overriding only one leaves the other state change
     * unnoticed.
     */
    @Override
    public void onCallMuted(TupCall call) {}
    @Override
    public void onCallUnmuted(TupCall call) {}
    @Override
    public void onCallMediaChanged(TupCall call) {}
    @Override
    public void onCallRtpCreated(TupCall call) {}
    @Override
    public void onCallRefreshView(TupCall call) {}
    @Override
    public void onCallDestroyed(TupCall call) {}
    @Override
    public void onCallRedirected(TupCall call) {}
    @Override
    public void onCallRejected(TupCall call) {}
    @Override
    public void onCallBusy(TupCall call) {}
    @Override
    public void onCallTimeout(TupCall call) {}
    @Override
    public void onCallUpdated(TupCall call) {}
    @Override
    public void onCallModifyRequest(TupCall call) {}
    @Override
    public void onCallModifyFailed(TupCall call) {}
    /**
     * Like every override in this class apart from onConfNotify, a release does nothing until a
     * subclass handles it.
     */
    @Override
    public void onCallReleased(TupCall call) {}
}
