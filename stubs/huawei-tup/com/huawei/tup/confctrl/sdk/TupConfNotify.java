// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import com.huawei.tup.confctrl.ConfctrlVMRInfo;

import java.util.List;

/**
 * Listener contract with one method per conference-control result or indication;
 * onBookReservedConfResult is overloaded, so an implementer must supply both the one-argument and
 * two-argument forms.
 */
public interface TupConfNotify
{
    void onAddAttendeeResult(TupConfAttendeeOptResult arg0);
    void onAddDataConfInd(TupConfOptResult arg0, TupConfInfo arg1);
    void onAttendeeBroadcastedInd(TupConference arg0, TupConfBaseAttendeeInfo arg1);
    void onAttendeeListUpdateInd(TupConference arg0, List<TupConfVCAttendeeInfo> arg1, int arg2);
    void onAuxsendCmd(TupConference arg0, boolean arg1);
    void onAuxtokenOwnerInd(TupConference arg0, TupConfBaseAttendeeInfo arg1);
    void onBeTransToConfInd(TupConference arg0, int arg1);
    void onBookReservedConfResult(TupConfOptResult arg0);
    void onBookReservedConfResult(TupConfOptResult arg0, TupConfInfo arg1);
    void onBroadcastAttendeeInd(TupConference arg0, TupConfBaseAttendeeInfo arg1);
    void onBroadcastAttendeeResult(TupConfOptResult arg0);
    void onCallAttendeeResult(TupConfAttendeeOptResult arg0);
    void onCancelBroadcastAttendeeInd(TupConference arg0, TupConfBaseAttendeeInfo arg1);
    void onCancelBroadcastAttendeeResult(TupConfOptResult arg0);
    void onChairmanInfoInd(TupConference arg0);
    void onChairmanReleasedInd(TupConference arg0, int arg1);
    void onConfConnectedInd(TupConference arg0);
    void onConfHallListInd(TupConference arg0);
    void onConfIncomingInd(TupConference arg0, String arg1);
    void onConfInfoInd(TupConference arg0);
    void onConfPostponeResult(TupConfOptResult arg0);
    void onConfStatusUpdateInd(TupConfInfo arg0, List<TupConfECAttendeeInfo> arg1, int arg2);
    void onConfWillTimeOutInd(TupConference arg0);
    void onConfstateLockInd(TupConference arg0);
    void onConfstateRecoedInd(TupConference arg0);
    void onCreateInstantConfResult(TupConfOptResult arg0, TupConfCreateInstantConfResult arg1);
    void onDelAttendeeResult(TupConfAttendeeOptResult arg0);
    void onEndConfInd(TupConference arg0);
    void onEndConfResult(TupConfOptResult arg0);
    void onEnterPasswordToBeChairman(TupConference arg0);
    void onGetConfInfoResult(TupConfInfo arg0, List<TupConfECAttendeeInfo> arg1, TupConfOptResult arg2);
    void onGetConfListResult(List<TupConfInfo> arg0, TupConfOptResult arg1);
    void onGetDataConfParamsResult(TupConfOptResult arg0, TupConfctrlDataconfParams arg1);
    void onGetVmrListResult(List<ConfctrlVMRInfo> arg0, TupConfOptResult arg1);
    void onHanddownAttendeeResult(TupConfAttendeeOptResult arg0);
    void onHandupResult(TupConfOptResult arg0, boolean arg1);
    void onHangupAttendeeResult(TupConfAttendeeOptResult arg0);
    void onHoldConfResult(TupConfOptResult arg0, boolean arg1);
    void onLocalBroadcastStatusInd(TupConference arg0, boolean arg1);
    void onLockConfResult(TupConfOptResult arg0, boolean arg1);
    void onMultiPicResult(TupConfOptResult arg0);
    void onMuteAttendeeResult(TupConfAttendeeOptResult arg0, boolean arg1);
    void onMuteConfResult(TupConfOptResult arg0, boolean arg1);
    void onRealseChairmanResult(TupConfOptResult arg0);
    void onReqChairmanResult(TupConfOptResult arg0);
    void onRequestConfRightResult(TupConfOptResult arg0, TupConference arg1);
    void onSetConfModeResult(TupConfOptResult arg0);
    void onSpeakerListInd(TupConference arg0, TupConfSpeakerInfo arg1);
    void onSubscribeConfResult(TupConfOptResult arg0);
    void onTransToConfResult(TupConfOptResult arg0, String arg1);
    void onUpgradeConfResult(TupConfOptResult arg0);
    void onWatchAttendeeResult(TupConfOptResult arg0);
}
