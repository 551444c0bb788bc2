/*
 * Declares the callback contract for call, conference, device, account and media notifications.
 * Each method receives a TupCall, a model object, a list, or raw int codes. None of the methods
 * has a body, so every implementer must define all of them. DefaultCallListener does this with
 * empty bodies, so a subclass can override only the events it handles. Adding or changing a method
 * here requires the matching override there, or that class stops compiling.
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
 * Receiver of call, conference and device notifications.
 */
public interface CallListener {
    /**
     * Per-call events pass the TupCall object itself, while callbacks such as onCallerInfo and
     * onUpdateResult identify the call only by an int callId.
     */
    void onCallIncoming(TupCall call);

    void onCallOutgoing(TupCall call);

    void onCallRinging(TupCall call);

    void onCallAnswered(TupCall call);

    /**
     * Carries only raw numbers, with no units stated for timeout or info, so an implementer cannot
     * tell from this signature whether timeout is in seconds or milliseconds.
     */
    void onTimerNotify(int start, int timerId, long timeout, long info);

    /**
     * If the sender builds authType with CallAuthType.fromCode, an unrecognised code arrives as
     * CALL_E_AUTH_TYPE_BUTT rather than null, so implementers should handle that constant.
     */
    void onEventAuth(int id, CallAuthType authType);

    /**
     * Conf Notify Conf Event
     *
     * @param confId
     * @param detail
     */
    void onConfNotify(int confId, ConfNotifyInfo detail);

    void onCallerInfo(int callId, String callNumber, String callName, String extMap);

    /**
     * If built with ConnectionState.fromCode, any unknown code arrives as BUT (-1), which is the
     * same constant as the initial value.
     */
    void onConnectionState(ConnectionState state);

    void onDeviceEvent(DeviceEvent deviceEvent);

    void onAccessInfo(AccessInfo accessInfo);

    void onConfDetail(ConfDetail confDetail);

    void onCallMediaInfo(CallMediaInfo callMediaInfo);

    void onContactPack(ContactPack contactPack);

    void onIpAddressInfo(IpAddressInfo ipAddressInfo);

    void onSipAccountInfo(SipAccountInfo sipAccountInfo);

    void onVideoViewParam(VideoViewParam viewParam);

    void onMediaPart(MediaPart mediaPart);

    void onConfUserState(ConfUserState confUserState);

    void onBUpdateProgress(BUpdateProgress bUpdateProgress);

    void onSubscribeState(SubscribeState subscribeState);

    void onRegisterState(RegisterState registerState);

    void onAccountFlag(AccountFlag accountFlag);

    /**
     * A generic name and int pair; nothing in this interface limits which names can arrive.
     */
    void onNamedValue(String name, int value);

    void onMsgStatusList(List<MsgStatus> msgStatus);

    void onCallConnected(TupCall call);

    void onLinkData(LinkData linkData);

    void onTimerStop(int timerId);

    void onUpdateResult(int callId, int result);

    void onConferenceStatus(int confId, String status);

    void onAccessCodeList(List<AccessCodeEntry> list);

    void onCallEnded(TupCall call);

    void onVideoTypeNotify(int videoType);

    void onPrivateMessageResult(int callId, int resultType);

    void onAvRouteList(List<String> list);

    void onCallVideoAdded(TupCall call);

    void onAsrInitFailed();

    void onStatusChanged(int status);

    void onNtpStateAndLevel(int level, int state);

    void onCallVideoRemoved(TupCall call);

    void onRecognizeNetworkDisconnected();

    void onUpgradeResult(int result);

    void onPrivateMessageNotify(int callId, int errCode);

    void onCallVideoModified(TupCall call);

    void onTellNumberFailed();

    void onTypeChanged(int type);

    void onMessageSendReason(int category, int reason);

    void onCallHeld(TupCall call);

    void onAsrCloseFailed();

    void onErrorCause(int cause);

    void onOperateResult(int callId, int result);

    void onCallHoldFailed(TupCall call);

    void onResultCode(int code);

    /**
     * Width and height are passed as separate ints; the local and remote variants share the same
     * shape but report different streams.
     */
    void onLocalVideoSizeChanged(int width, int height);

    void onCallResumed(TupCall call);

    void onLoginState(int state);

    void onRemoteVideoSizeChanged(int width, int height);

    void onCallResumeFailed(TupCall call);

    void onOptionChanged(int option);

    void onDataResult(int callId, int result);

    void onCallTransferred(TupCall call);

    void onVideoEvent(int videoType);

    void onModifyResult(int callId, int result);

    void onCallTransferFailed(TupCall call);

    void onReleaseCause(int cause);

    void onSwitchResult(int callId, int result);

    void onCallForwarded(TupCall call);

    void onStateCode(int code);

    void onCallMuted(TupCall call);

    void onCallUnmuted(TupCall call);

    void onCallMediaChanged(TupCall call);

    void onCallRtpCreated(TupCall call);

    void onCallRefreshView(TupCall call);

    void onCallDestroyed(TupCall call);

    void onCallRedirected(TupCall call);

    void onCallRejected(TupCall call);

    void onCallBusy(TupCall call);

    void onCallTimeout(TupCall call);

    void onCallUpdated(TupCall call);

    void onCallModifyRequest(TupCall call);

    void onCallModifyFailed(TupCall call);

    void onCallReleased(TupCall call);
}
