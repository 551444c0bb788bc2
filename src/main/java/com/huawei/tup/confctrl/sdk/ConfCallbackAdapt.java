/*
 * Translates conference-control notifications from the native layer into the SDK's own result and
 * conference types, then hands each one to a single TupConfNotify listener. Each handler reads
 * notify.param and takes one of two routes. It either wraps the handle, return code and
 * description into a fresh option object, or it resolves the TupConference for the handle through
 * the TupConfManager singleton, updates that object in place and passes it on. Incoming and
 * transferred conferences are created and registered here, and an end indication removes them
 * again. Later indications rely on those registrations to find their conference by handle. The
 * listener must be set through setConferenceNotify before any notification arrives, because every
 * forwarding call dereferences it.
 */
package com.huawei.tup.confctrl.sdk;

import android.util.Log;

import com.huawei.tup.confctrl.ConfctrlAttendee;
import com.huawei.tup.confctrl.ConfctrlAttendeeType;
import com.huawei.tup.confctrl.ConfctrlConfListInfo;
import com.huawei.tup.confctrl.ConfctrlConfRole;
import com.huawei.tup.confctrl.ConfctrlConfState;
import com.huawei.tup.confctrl.ConfctrlFloorAttendeeInfo;
import com.huawei.tup.confctrl.ConfctrlNotifyCallback;
import com.huawei.tup.confctrl.ConfctrlOnAddAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnAddDataConfInd;
import com.huawei.tup.confctrl.ConfctrlOnAttendeeBroadcastedInd;
import com.huawei.tup.confctrl.ConfctrlOnAttendeeListUpdateInd;
import com.huawei.tup.confctrl.ConfctrlOnAttendeeUpdateInd;
import com.huawei.tup.confctrl.ConfctrlOnAuxsendCmd;
import com.huawei.tup.confctrl.ConfctrlOnAuxtokenOwnerInd;
import com.huawei.tup.confctrl.ConfctrlOnBeTransToConfInd;
import com.huawei.tup.confctrl.ConfctrlOnBookConfResult;
import com.huawei.tup.confctrl.ConfctrlOnBroadcastAttendeeInd;
import com.huawei.tup.confctrl.ConfctrlOnBroadcastAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnCallAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnCancelBroadcastAttendeeInd;
import com.huawei.tup.confctrl.ConfctrlOnCancelBroadcastAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnChairmanInd;
import com.huawei.tup.confctrl.ConfctrlOnChairmanReleasedInd;
import com.huawei.tup.confctrl.ConfctrlOnConfConnectedInd;
import com.huawei.tup.confctrl.ConfctrlOnConfIncomingInd;
import com.huawei.tup.confctrl.ConfctrlOnConfInfoInd;
import com.huawei.tup.confctrl.ConfctrlOnConfParamsResult;
import com.huawei.tup.confctrl.ConfctrlOnConfPostponeResult;
import com.huawei.tup.confctrl.ConfctrlOnConfTimeRemnant;
import com.huawei.tup.confctrl.ConfctrlOnConfctrlConnected;
import com.huawei.tup.confctrl.ConfctrlOnConfhallListInd;
import com.huawei.tup.confctrl.ConfctrlOnConfstateLockInd;
import com.huawei.tup.confctrl.ConfctrlOnConfstateRecoedInd;
import com.huawei.tup.confctrl.ConfctrlOnCreateConfResult;
import com.huawei.tup.confctrl.ConfctrlOnDataconfResourceResult;
import com.huawei.tup.confctrl.ConfctrlOnDelAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnEndConfInd;
import com.huawei.tup.confctrl.ConfctrlOnEndConfResult;
import com.huawei.tup.confctrl.ConfctrlOnEnterPasswordToBeChairman;
import com.huawei.tup.confctrl.ConfctrlOnFloorAttendeeInd;
import com.huawei.tup.confctrl.ConfctrlOnGetConfInfoResult;
import com.huawei.tup.confctrl.ConfctrlOnGetConfListResult;
import com.huawei.tup.confctrl.ConfctrlOnGetVmrListResult;
import com.huawei.tup.confctrl.ConfctrlOnHanddownAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnHandupResult;
import com.huawei.tup.confctrl.ConfctrlOnHangupAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnHoldConfResult;
import com.huawei.tup.confctrl.ConfctrlOnLocalBroadcastStatusInd;
import com.huawei.tup.confctrl.ConfctrlOnLockConfResult;
import com.huawei.tup.confctrl.ConfctrlOnMultiPicResult;
import com.huawei.tup.confctrl.ConfctrlOnMuteAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnMuteConfResult;
import com.huawei.tup.confctrl.ConfctrlOnRealseChairmanResult;
import com.huawei.tup.confctrl.ConfctrlOnReqChairmanResult;
import com.huawei.tup.confctrl.ConfctrlOnRequestConfRightResult;
import com.huawei.tup.confctrl.ConfctrlOnSetConfModeResult;
import com.huawei.tup.confctrl.ConfctrlOnSpeakerReportResult;
import com.huawei.tup.confctrl.ConfctrlOnSubscribeConfResult;
import com.huawei.tup.confctrl.ConfctrlOnSvcWatchInd;
import com.huawei.tup.confctrl.ConfctrlOnSvcWatchResult;
import com.huawei.tup.confctrl.ConfctrlOnTransToConfResult;
import com.huawei.tup.confctrl.ConfctrlOnUnHoldConfResult;
import com.huawei.tup.confctrl.ConfctrlOnUpgradeConfResult;
import com.huawei.tup.confctrl.ConfctrlOnUportalBookConfResult;
import com.huawei.tup.confctrl.ConfctrlOnWatchAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlParticipant;
import com.huawei.tup.confctrl.ConfctrlParticipantStatus;
import com.huawei.tup.confctrl.ConfctrlSCreateConfResult;
import com.huawei.tup.confctrl.ConfctrlSpeaker;
import com.huawei.tup.confctrl.ConfctrlVMRInfo;
import com.huawei.tup.confctrl.ConfctrlVMRList;
import com.huawei.tup.confctrl.FloorAttendee;
import com.huawei.tup.confctrl.TeAttendee;

import java.util.ArrayList;
import java.util.List;

/**
 * Most handlers follow one of two shapes. The ...Result handlers build a TupConfOptResult or
 * TupConfAttendeeOptResult from handle, code and description. The ...Ind handlers look up the
 * registered conference, write the event's data into it and forward the conference itself.
 * Handlers differ in whether they check the lookup for null, so each one's behaviour for an
 * unknown handle is noted where it occurs.
 */
class ConfCallbackAdapt implements ConfctrlNotifyCallback {
    /**
     * The one listener that receives every translated event. A second call to setConferenceNotify
     * replaces it. While it is null, any handler that reaches its forwarding call throws a
     * NullPointerException.
     */
    private TupConfNotify confNotify;
    /**
     * The shared instance, created lazily by getConfNotifyIns and kept for the rest of the
     * process.
     */
    private static ConfCallbackAdapt callBack;

    public ConfCallbackAdapt() {

    }

    /**
     * Synchronized, so two threads racing on first use cannot create two instances through this
     * method. After the first call it only returns the stored instance.
     */
    public static synchronized ConfCallbackAdapt getConfNotifyIns(){
        if(callBack == null) {
            callBack = new ConfCallbackAdapt();
        }
        return callBack;
    }

    /**
     * Only one listener is held at a time; the new one replaces the previous one for all later
     * notifications. Protected, so callers in this package and subclasses can set it.
     */
    protected void setConferenceNotify(TupConfNotify notify){
        this.confNotify = notify;
    }

    /**
     * Wraps the add-attendee outcome into an attendee option result: the handle, the native ret
     * code and the notification's description. No conference lookup is done, so this handler works
     * even for a handle that is not registered.
     */
    @Override
    public void onAddAttendeeResult(ConfctrlOnAddAttendeeResult notify){
        TupConfAttendeeOptResult p = new TupConfAttendeeOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onAddAttendeeResult(p);

    }

    /**
     * Completes a registered conference with data-conference details. A separate option result
     * carries the handle, description and call ID, and the listener receives it together with the
     * updated conference info.
     */
    @Override
    public void onAddDataConfInd(ConfctrlOnAddDataConfInd notify){
        Log.i("huawei sdk","onAddDataConfInd");
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setDescription(notify.getDescription());
        p.setOptCallId(notify.param.callID);
        //创建并保存的数据会议对象，需要填入confID，数据会议协商密钥等信息
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        // For an unknown handle the event is only logged. The listener is not called, and the
        // data-conference fields below are not stored anywhere.
        if (temConf == null) {
            Log.i("huawei sdk","onAddDataConfInd Object is null");
            return;
        }

        // The conference's own info object is overwritten field by field, and that same object is
        // forwarded. conf_info is read without a null test, so this event must carry it.
        TupConfInfo confInfo = temConf.getConfInfo();
        confInfo.setMediaType(notify.param.conf_info.getMediaType());
        confInfo.setGroupUri(notify.param.conf_info.getGroupUri());
        confInfo.setSubject(notify.param.conf_info.getSubject());
        confInfo.setConfID(notify.param.conf_info.getConfId());
        confInfo.setConfUri(notify.param.conf_info.getConfUri());
        confInfo.setDateConfUri(notify.param.conf_info.getDateconfUri());
        confInfo.setDataConfRandom(notify.param.conf_info.getDataRandom());
        confInfo.setPassword(notify.param.conf_info.getPassword());
        confInfo.setIsSvcConf(notify.param.conf_info.getIsSvcConf());
        confInfo.setSvcLable(notify.param.conf_info.getSvcLable());
        confInfo.setSvcLableCount(notify.param.conf_info.getSvcLableCount());
        confNotify.onAddDataConfInd(p, confInfo);
    }

    /**
     * The lookup result is forwarded without a null test. getConfByConfHandle can return null
     * (other handlers here check for it), so the listener may receive null. When attendee_vc is
     * missing, p keeps its default M and T values.
     */
    @Override
    public void onAttendeeBroadcastedInd(ConfctrlOnAttendeeBroadcastedInd notify) {
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        TupConfBaseAttendeeInfo p = new TupConfBaseAttendeeInfo();
        if(notify.param.attendee_vc != null){
            p.setM(notify.param.attendee_vc.getMcuNum());
            p.setT(notify.param.attendee_vc.getTerminalNum());
        }
        confNotify.onAttendeeBroadcastedInd(temConf,p);

    }

    /**
     * Turns the full participant list of a conference-status event into TupConfECAttendeeInfo
     * entries. It stores the raw status on the registered conference and forwards the conference
     * info, the list and the update type.
     */
    @Override
    public void onAttendeeListUpdateInd(ConfctrlOnAttendeeListUpdateInd notify){
        List<TupConfECAttendeeInfo> ecList = new ArrayList<TupConfECAttendeeInfo>();
        List<ConfctrlParticipant> participantList = null;
        // -1 is what the listener receives when conf_status is absent. In that case
        // participantList stays null and the loop below runs zero times.
        int updateType = -1;
        if (null != notify.param.conf_status){
            participantList = notify.param.conf_status.getParticipants();
            updateType = notify.param.conf_status.getUpdateType();
        }
        // The null test sits in the loop condition, so a missing list yields an empty ecList
        // instead of an exception. An empty native list gives the same result.
        for (int i = 0; participantList != null && i <participantList.size(); i++){
            TupConfECAttendeeInfo p = new TupConfECAttendeeInfo();
            p.setName(participantList.get(i).getName());
            // The native flags are integers and only exactly 1 counts as true. A value of 2 or -1
            // reads as false, the same as 0.
            p.setQuiet(1 == participantList.get(i).getIsDeaf());
            p.setMute(1 == participantList.get(i).getIsMute());
            p.setNumber(participantList.get(i).getNumber());
            // State codes 0 to 8 map one-to-one onto participant statuses; for example 3 becomes
            // LEAVED and 6 becomes NO_ANSWER. A code outside 0..8 matches no case, so the entry
            // keeps whatever default status TupConfECAttendeeInfo starts with.
            switch (participantList.get(i).getState())
            {
                case 0:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_IN_CONF);
                    break;
                case 1:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_CALLING);
                    break;
                case 2:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_JOINING);
                    break;
                case 3:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_LEAVED);
                    break;
                case 4:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_NO_EXIST);
                    break;
                case 5:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_BUSY);
                    break;
                case 6:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_NO_ANSWER);
                    break;
                case 7:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_REJECT);
                    break;
                case 8:
                    p.setStatus(ConfctrlParticipantStatus.CONFCTRL_E_PARTICIPANT_STATUS_CALL_FAILED);
                    break;
            }
            // Role code 0 is ATTENDEE and 1 is CHAIRMAN. Any other code leaves the role unset.
            switch (participantList.get(i).getRole())
            {
                case 0:
                    p.setRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_ATTENDEE);
                    break;
                case 1:
                    p.setRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_CHAIRMAN);
                    break;
                default:
                    break;
            }

            p.setParticipantId(participantList.get(i).getParticipantId());
            // Type codes map by value, not by the order of the cases: 0 NORMAL, 1 TELEPRESENCE, 2
            // and 3 the two TP variants, 4 H323. Any other code leaves the type unset.
            switch (participantList.get(i).getType())
            {
                case 4:
                    p.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_H323);
                    break;
                case 0:
                    p.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_NORMAL);
                    break;
                case 1:
                    p.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_TELEPRESENCE);
                    break;
                case 2:
                    p.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_SINGLE_CISCO_TP);
                    break;
                case 3:
                    p.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_THREE_CISCO_TP);
                    break;
                default:
                    break;
            }
            // The hand-raised flag is true only when the hand state is exactly 1. getIsSelf is
            // copied as it comes.
            p.setHandup(1 == participantList.get(i).getHandState());
            p.setIsSelf(participantList.get(i).getIsSelf());

            ecList.add(p);
        }

        // The lookup comes after the list is built. If the handle is unknown, the built list is
        // discarded and the listener gets nothing.
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        if (temConf == null) {
            Log.i("huawei sdk","onAttendeeListUpdateInd Object is null");
            return;
        }

        TupConfInfo confInfo = temConf.getConfInfo();
        // The raw native status is stored only when present. A missing conf_status leaves any
        // status already saved on this conference unchanged.
        if (null != notify.param.conf_status)
        {
            confInfo.setConfStatusInfo(notify.param.conf_status);
        }

        // The whole-list update reaches the listener as onConfStatusUpdateInd. The single-attendee
        // handler below is the one that calls onAttendeeListUpdateInd, so the names do not line up
        // one-to-one.
        confNotify.onConfStatusUpdateInd(confInfo, ecList, updateType);
    }

    /**
     * Builds a list holding at most one VC attendee, taken from attendee_data. The conference is
     * forwarded without a null test.
     */
    @Override
    public void onAttendeeUpdateInd(ConfctrlOnAttendeeUpdateInd notify){
        Log.i("huawei sdk","onAttendeeUpdateInd");
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        List<TupConfVCAttendeeInfo> p = new ArrayList<TupConfVCAttendeeInfo>();
        TupConfVCAttendeeInfo data = new TupConfVCAttendeeInfo();
        // When attendee_data is null the error is logged, but the empty list is still forwarded
        // with the update value. Listeners must therefore accept a list with zero entries.
        if(notify.param.attendee_data != null) {
            data.setHandup(1 == notify.param.attendee_data.getReqtalk());
            data.setAutoViewSeq(notify.param.attendee_data.getAutoviewSeq());
            data.setMute(1 == notify.param.attendee_data.getMute());
            data.setPstn(1 == notify.param.attendee_data.getIsPstn());
            data.setNumber(notify.param.attendee_data.getNumber());
            data.setAutoBroad(1 == notify.param.attendee_data.getAutobroad());
            data.setHasRefresh(1 == notify.param.attendee_data.getHasRefresh());

            // getChair 0 gives ATTENDEE and 1 gives CHAIRMAN. Other values leave the role unset.
            switch (notify.param.attendee_data.getChair())
            {
                case 0:
                    data.setRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_ATTENDEE);
                    break;
                case 1:
                    data.setRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_CHAIRMAN);
                    break;
                default:
                    break;
            }

            data.setQuiet(1 == notify.param.attendee_data.getSilent());
            data.setAutoView(1 == notify.param.attendee_data.getAutoview());
            data.setUnjoinReason(notify.param.attendee_data.getUnjoinReason());
            data.setGetNumber(1 == notify.param.attendee_data.getGetNumber());
            data.setSiteName(notify.param.attendee_data.getName());
            // Unlike the flags around them, several values pass through unchanged instead of being
            // compared with 1: local mute, M, T, the auto-broadcast sequence, site and screen
            // numbers, line type and join state.
            data.setIsLocalMute(notify.param.attendee_data.getLocalMute());
            data.setTpMain(1 == notify.param.attendee_data.getTpmAin());
            data.setM(notify.param.attendee_data.getM());
            data.setAutoBroadSeq(notify.param.attendee_data.getAutobroadSeq());
            data.setT(notify.param.attendee_data.getT());
            data.setSiteNum(notify.param.attendee_data.getSiteNum());
            data.setScreenNum(notify.param.attendee_data.getScreenNum());
            data.setLineType(notify.param.attendee_data.getType());
            data.setGetName(1 == notify.param.attendee_data.getGetName());
            data.setUsed(1 == notify.param.attendee_data.getIsUsed());
            data.setJoinConf(notify.param.attendee_data.getJoinConf());
            p.add(data);
        }else {
            Log.e("huawei sdk", "notify.param.attendee_data is null");
        }
        // attendee_update is forwarded as the raw integer, with no mapping to a named value.
        int update = notify.param.attendee_update;
        confNotify.onAttendeeListUpdateInd(temConf,p,update);
    }

    /**
     * is_send equal to 1 becomes true; any other value, including 0, becomes false. The conference
     * lookup is forwarded as it is and may be null.
     */
    @Override
    public void onAuxsendCmd(ConfctrlOnAuxsendCmd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        boolean isSend = 1== notify.param.is_send;
        confNotify.onAuxsendCmd(temConf,isSend);
    }

    /**
     * Same shape as onAttendeeBroadcastedInd: M and T come from attendee_vc when present, and the
     * conference is passed without a null test.
     */
    @Override
    public void onAuxtokenOwnerInd(ConfctrlOnAuxtokenOwnerInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        TupConfBaseAttendeeInfo p = new TupConfBaseAttendeeInfo();
        if(notify.param.attendee_vc != null){
            p.setM(notify.param.attendee_vc.getMcuNum());
            p.setT(notify.param.attendee_vc.getTerminalNum());
        }
        confNotify.onAuxtokenOwnerInd(temConf,p);
    }

    /**
     * Registers a conference that the local call was transferred into. The lookup does not change
     * the outcome: a new TupConference is always built from the handle and call ID and registered.
     * The lookup only decides whether the debug line is written.
     */
    @Override
    public void onBeTransToConfInd(ConfctrlOnBeTransToConfInd notify){
        TupConference existingConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        if(existingConf != null){
            Log.d("被转入会议通知","onBeTransToConfInd中conf对象为空");
        }
        TupConference conference = new TupConference();
        conference.setConfHandle(notify.param.handle);
        conference.setCallID(notify.param.call_id);
        int callId = notify.param.call_id;
        TupConfInfo p = conference.getConfInfo();
        // Without conf_info, the new conference is registered and forwarded with an info object
        // that holds none of this event's subject, IDs, URIs or password.
        if(notify.param.conf_info != null){
            p.setSubject(notify.param.conf_info.getSubject());
            p.setGroupUri(notify.param.conf_info.getGroupUri());
            p.setConfID(notify.param.conf_info.getConfId());
            p.setMediaType(notify.param.conf_info.getMediaType());
            p.setDateConfUri(notify.param.conf_info.getDateconfUri());
            p.setPassword(notify.param.conf_info.getPassword());
            p.setDataConfRandom(notify.param.conf_info.getDataRandom());
            p.setConfUri(notify.param.conf_info.getConfUri());
        }

        // Registering before notifying means any later indication for this handle can find the
        // conference through getConfByConfHandle, including one triggered while the listener runs.
        TupConfManager.getIns().putConfToMap(conference);
        confNotify.onBeTransToConfInd(conference,callId);
    }

    /**
     * sitecall_reason becomes the option result, and no handle is set on p. The one-argument
     * onBookReservedConfResult is used here, while onUportalBookConfResult uses the two-argument
     * form that also carries a conference info.
     */
    @Override
    public void onBookConfResult(ConfctrlOnBookConfResult notify) {
        Log.i("huawei sdk","onBookConfResult-->sitecall_reason,err_description,Description"+notify.param.sitecall_reason+notify.param.err_description+notify.getDescription());
        TupConfOptResult p = new TupConfOptResult();
        p.setOptResult(notify.param.sitecall_reason);
        p.setDescription(notify.param.err_description);
        p.setDescription(notify.getDescription());
        confNotify.onBookReservedConfResult(p);
    }

    /**
     * The conference is forwarded unchecked. M and T stay at their defaults when attendee_vc is
     * missing.
     */
    @Override
    public void onBroadcastAttendeeInd(ConfctrlOnBroadcastAttendeeInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        TupConfBaseAttendeeInfo p = new TupConfBaseAttendeeInfo();
        if(notify.param.attendee_vc != null){
            p.setM(notify.param.attendee_vc.getMcuNum());
            p.setT(notify.param.attendee_vc.getTerminalNum());
        }
        confNotify.onBroadcastAttendeeInd(temConf,p);
    }

    /**
     * The outcome code here comes from operation_rsp_reason rather than ret. The cancel-broadcast
     * and watch results read it the same way.
     */
    @Override
    public void onBroadcastAttendeeResult(ConfctrlOnBroadcastAttendeeResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.operation_rsp_reason);
        p.setDescription(notify.getDescription());
        confNotify.onBroadcastAttendeeResult(p);
    }

    /**
     * Attendee-call outcome: handle, ret and description, with no conference lookup.
     */
    @Override
    public void onCallAttendeeResult(ConfctrlOnCallAttendeeResult notify){
        TupConfAttendeeOptResult p = new TupConfAttendeeOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onCallAttendeeResult(p);
    }

    /**
     * Same pattern as onBroadcastAttendeeInd: the conference is passed as looked up, and M and T
     * are filled only when attendee_vc exists.
     */
    @Override
    public void onCancelBroadcastAttendeeInd(ConfctrlOnCancelBroadcastAttendeeInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        TupConfBaseAttendeeInfo p = new TupConfBaseAttendeeInfo();
        if(notify.param.attendee_vc != null){
            p.setM(notify.param.attendee_vc.getMcuNum());
            p.setT(notify.param.attendee_vc.getTerminalNum());
        }
        confNotify.onCancelBroadcastAttendeeInd(temConf,p);
    }

    /**
     * Also reads its code from operation_rsp_reason, like the broadcast result.
     */
    @Override
    public void onCancelBroadcastAttendeeResult(ConfctrlOnCancelBroadcastAttendeeResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.operation_rsp_reason);
        p.setDescription(notify.getDescription());
        confNotify.onCancelBroadcastAttendeeResult(p);
    }

    /**
     * Updates the registered conference in place. The handle must be registered, because the
     * lookup result is dereferenced directly.
     */
    @Override
    public void onChairmanInd(ConfctrlOnChairmanInd notify){
        Log.e("huawei sdk", "onChairmanInd");
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        // hasChairman is true only for is_chairman equal to 1. The chairman's M and T are replaced
        // only when attendee_vc is present; otherwise the values from an earlier event remain.
        temConf.setHasChairman(1 == notify.param.is_chairman);
        if(notify.param.attendee_vc != null) {
            temConf.setChairmanM(notify.param.attendee_vc.getMcuNum());
            temConf.setChairmanT(notify.param.attendee_vc.getTerminalNum());
        }
        confNotify.onChairmanInfoInd(temConf);
    }

    /**
     * release_type is forwarded as the raw native integer, with no mapping, together with the
     * unchecked conference lookup.
     */
    @Override
    public void onChairmanReleasedInd(ConfctrlOnChairmanReleasedInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        int releaseType = notify.param.release_type;
        confNotify.onChairmanReleasedInd(temConf,releaseType);
    }

    /**
     * Handles the media-level connect of an existing conference. An unknown handle is logged and
     * dropped.
     */
    @Override
    public void onConfConnectedInd(ConfctrlOnConfConnectedInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        if (temConf == null) {
            Log.i("huawei sdk", "onConfConnectedInd Object is null");
            return;
        }
        // The call ID is stored before the info fields. The SVC flags, label, label count and
        // media type are then copied from connect_info, which is read without a null test.
        temConf.setCallID(notify.param.call_id);

        TupConfInfo confInfo = temConf.getConfInfo();
        confInfo.setIsSvcConf(notify.param.connect_info.getIsSvcConf());
        confInfo.setSvcLable(notify.param.connect_info.getSvcLable());
        confInfo.setSvcLableCount(notify.param.connect_info.getSvcLableCount());
        confInfo.setMediaType(notify.param.connect_info.getMediaType());
        confNotify.onConfConnectedInd(temConf);
    }

    /**
     * Creates a new conference for an incoming invitation and registers it before telling the
     * listener. number stays null, and is forwarded as null, when conf_incoming_ind is missing; in
     * that case the info also lacks subject, group URI, conference ID and media type.
     */
    @Override
    public void onConfIncomingInd(ConfctrlOnConfIncomingInd notify){
        TupConference conference = new TupConference();
        conference.setConfHandle(notify.param.handle);
        conference.setCallID(notify.param.call_id);
        TupConfInfo p = conference.getConfInfo();
        String number = null;
        if (notify.param.conf_incoming_ind != null) {
            p.setSubject(notify.param.conf_incoming_ind.getSubject());
            p.setGroupUri(notify.param.conf_incoming_ind.getGroupUri());
            p.setConfID(notify.param.conf_incoming_ind.getConfId());
            p.setMediaType(notify.param.conf_incoming_ind.getMediaType());
            number = notify.param.conf_incoming_ind.getNumber();
        }

        TupConfManager.getIns().putConfToMap(conference);
        confNotify.onConfIncomingInd(conference,number);
    }

    /**
     * Refreshes a conference that is already registered. An unknown handle only logs an error, and
     * no conference is created here.
     */
    @Override
    public void onConfInfoInd(ConfctrlOnConfInfoInd notify){
        Log.i("huawei sdk","onConfInfoInd");
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        if (temConf != null){
            temConf.setConfHandle(notify.param.handle);
            temConf.setCallID(notify.param.call_id);

            TupConfInfo confInfo = temConf.getConfInfo();

            // When conf_info is missing, the listener is still called. Only the handle and call ID
            // have been refreshed in that case, and the info fields keep their earlier values.
            if((notify.param.conf_info != null)){
                confInfo = temConf.getConfInfo();
                confInfo.setSubject(notify.param.conf_info.getSubject());
                confInfo.setGroupUri(notify.param.conf_info.getGroupUri());
                confInfo.setConfID(notify.param.conf_info.getConfId());
                confInfo.setMediaType(notify.param.conf_info.getMediaType());
                confInfo.setDateConfUri(notify.param.conf_info.getDateconfUri());
                confInfo.setPassword(notify.param.conf_info.getPassword());
                confInfo.setDataConfRandom(notify.param.conf_info.getDataRandom());
                confInfo.setConfUri(notify.param.conf_info.getConfUri());
            }
            temConf.setConfInfo(confInfo);
            confNotify.onConfInfoInd(temConf);
        }
        else{
            Log.e("huawei sdk", "onConfInfoInd Object is null");
        }
    }

    /**
     * Delivers the full data-conference parameter set. No handle is set on p, so the listener gets
     * only the result code and the parameters.
     */
    @Override
    public void onConfParamsResult(ConfctrlOnConfParamsResult notify) {

        TupConfctrlDataconfParams dataConfParams = null;
        Log.i("huawei sdk",  "onConfParamsResult");
        TupConfOptResult p = new TupConfOptResult();
        p.setOptResult(notify.param.result);
        // When conf_params is absent, dataConfParams stays null and the listener receives null
        // next to the result code.
        if (notify.param.conf_params != null)
        {
            dataConfParams = new TupConfctrlDataconfParams();
            dataConfParams.setCryptKey(notify.param.conf_params.getCryptKey());
            dataConfParams.setConfId(notify.param.conf_params.getConfId());
            dataConfParams.setCmAddress(notify.param.conf_params.getCmAddress());
            dataConfParams.setHostKey(notify.param.conf_params.getHostKey());
            dataConfParams.setServerIp(notify.param.conf_params.getServerIp());
            dataConfParams.setSiteId(notify.param.conf_params.getSiteId());
            dataConfParams.setSiteUrl(notify.param.conf_params.getSiteUrl());
            dataConfParams.setAccessCode(notify.param.conf_params.getAccessCode());
            dataConfParams.setConfName(notify.param.conf_params.getConfName());
            dataConfParams.setM(notify.param.conf_params.getM());
            dataConfParams.setPartSecureConfNum(notify.param.conf_params.getPartSecureConfNum());
            dataConfParams.setSbcServerAddress(notify.param.conf_params.getSbcServerAddress());
            dataConfParams.setT(notify.param.conf_params.getT());
            dataConfParams.setUserId(notify.param.conf_params.getUserId());
            dataConfParams.setUserName(notify.param.conf_params.getUserName());
            dataConfParams.setUserRole(notify.param.conf_params.getUserRole());
            dataConfParams.setUserUri(notify.param.conf_params.getUserUri());
            dataConfParams.setPinCode(notify.param.conf_params.getPinCode());
            dataConfParams.setParticipantId(notify.param.conf_params.getParticipantId());
            dataConfParams.setStgServerAddress(notify.param.conf_params.getStgServerAddress());
        }

        confNotify.onGetDataConfParamsResult(p,dataConfParams);
    }

    /**
     * Postpone outcome: handle, ret and description, with no conference lookup.
     */
    @Override
    public void onConfPostponeResult(ConfctrlOnConfPostponeResult notify){
        Log.i("hua wei SDK", "onConfPostponeResult");
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onConfPostponeResult(p);
    }

    /**
     * Stores the remaining time on the conference before notifying, so the listener reads it from
     * the conference and not from an argument. An unknown handle is logged and dropped.
     */
    @Override
    public void onConfTimeRemnant(ConfctrlOnConfTimeRemnant notify){
        Log.i("huawei sdk","onConfTimeRemnant-->remain_time"+notify.param.remain_time);
        TupConference p = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        if (p == null) {
            Log.i("huawei sdk","onConfTimeRemnant Object is null");
            return;
        }
        p.setRemainingTime(notify.param.remain_time);
        confNotify.onConfWillTimeOutInd(p);
    }

    /**
     * This event is keyed by conf_handle, not handle. It stores the user's own M and T on the
     * conference when attendee_vc exists. It then reports through the same onConfConnectedInd as
     * the media-level connect handler, so both events reach the listener through one method.
     */
    @Override
    public void onConfctrlConnected(ConfctrlOnConfctrlConnected notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.conf_handle);
        if (temConf == null) {
            Log.i("huawei sdk","onConfctrlConnected Object is null");
            return;
        }
        if(notify.param.attendee_vc != null){
            Log.i("huawei sdk","onConfctrlConnected-->McuNum,TerminalNum"+notify.param.attendee_vc.getMcuNum()+notify.param.attendee_vc.getTerminalNum());
            temConf.setUserM(notify.param.attendee_vc.getMcuNum());
            temConf.setUserT(notify.param.attendee_vc.getTerminalNum());
        }
        confNotify.onConfConnectedInd(temConf);

    }

    /**
     * The conference is dereferenced without a null test, so the handle must be registered. The
     * access number and the name are overwritten only when confroom_info is present.
     */
    @Override
    public void onConfhallListInd(ConfctrlOnConfhallListInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        TupConfInfo confInfo = temConf.getConfInfo();
        if (notify.param.confroom_info != null) {
            confInfo.setAccessNumber(notify.param.confroom_info.getConfAccessNumber());
            confInfo.setScheduserName(notify.param.confroom_info.getConfName());
        }
        confNotify.onConfHallListInd(temConf);

    }

    /**
     * is_lock equal to 1 marks the conference as locked; any other value marks it as unlocked. The
     * conference is updated in place and must be registered.
     */
    @Override
    public void onConfstateLockInd(ConfctrlOnConfstateLockInd notify){
        TupConference p = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        p.setConfLock(notify.param.is_lock == 1);
        confNotify.onConfstateLockInd(p);

    }

    /**
     * is_record equal to 1 sets recording on; any other value sets it off. The conference is
     * dereferenced directly, so the handle must be registered.
     */
    @Override
    public void onConfstateRecoedInd(ConfctrlOnConfstateRecoedInd notify){
        TupConference p = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        p.setConfRecord(1 == notify.param.is_record);
        confNotify.onConfstateRecoedInd(p);

    }

    /**
     * Handles the outcome of creating an instant conference. The role, ID, media type and password
     * from the native result are copied both into a TupConfCreateInstantConfResult for the
     * listener and into the registered conference.
     */
    @Override
    public void onCreateConfResult(ConfctrlOnCreateConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        TupConference temConf= TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        TupConfCreateInstantConfResult confResult = new TupConfCreateInstantConfResult();
        ConfctrlSCreateConfResult conf_result = notify.param.create_conf_result;
        if(conf_result != null){
            confResult.setConfId(conf_result.getConfId());
            // Role 1 sets both the result's role and the conference's user role to CHAIRMAN, and 0
            // sets both to ATTENDEE. Any other value changes neither of them.
            switch (conf_result.getConfRole())
            {
                case 1:
                    confResult.setConfRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_CHAIRMAN);
                    temConf.setUserRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_CHAIRMAN);
                    break;
                case 0:
                    confResult.setConfRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_ATTENDEE);
                    temConf.setUserRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_ATTENDEE);
                    break;
                default:
                    break;
            }
            confResult.setMediaType(conf_result.getMediaType());
            confResult.setPassword(conf_result.getPassword());
        }
        // The copy reads from confResult, not conf_result. When conf_result is null, the
        // conference info therefore receives the fresh result object's unset values. temConf is
        // dereferenced here and in the switch without a test, so the handle must be registered.
        TupConfInfo confInfo = temConf.getConfInfo();
        confInfo.setConfID(confResult.getConfId());
        confInfo.setMediaType(confResult.getMediaType());
        confInfo.setPassword(confResult.getPassword());
        confNotify.onCreateInstantConfResult(p,confResult);
    }

    /**
     * 注册数据会议资源回包
     * @param notify
     */
    @Override
    public void onDataconfResourceResult(ConfctrlOnDataconfResourceResult notify) {

        // Only M and T are filled from conf_resource; every other parameter field keeps its
        // default. This shares onGetDataConfParamsResult with onConfParamsResult, so the listener
        // must handle both a full and a partial parameter set, and null when conf_resource is
        // missing.
        TupConfctrlDataconfParams dataConfParams = null;
        Log.i("huawei sdk", "onConfResourceResult");
        TupConfOptResult p = new TupConfOptResult();
        p.setOptResult(notify.param.result);
        if (null != notify.param.conf_resource)
        {
            dataConfParams = new TupConfctrlDataconfParams();
            dataConfParams.setM(notify.param.conf_resource.getM());
            dataConfParams.setT(notify.param.conf_resource.getT());
        }
        confNotify.onGetDataConfParamsResult(p,dataConfParams);
    }

    /**
     * Attendee-removal outcome, wrapped like the other attendee operations.
     */
    @Override
    public void onDelAttendeeResult(ConfctrlOnDelAttendeeResult notify){
        TupConfAttendeeOptResult p = new TupConfAttendeeOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onDelAttendeeResult(p);
    }

    /**
     * The listener runs while the conference is still registered, and removal happens only after
     * it returns. Whatever the lookup gave, null included, is passed to both the listener and
     * removeConfFromMap.
     */
    @Override
    public void onEndConfInd(ConfctrlOnEndConfInd notify){
        TupConference p = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        confNotify.onEndConfInd(p);
        TupConfManager.getIns().removeConfFromMap(p);
    }

    /**
     * End-conference request outcome. It does not unregister anything; only onEndConfInd removes
     * the conference.
     */
    @Override
    public void onEndConfResult(ConfctrlOnEndConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onEndConfResult(p);
    }

    /**
     * Carries nothing but the conference found for the handle, which may be null. The listener
     * decides how to ask for the chairman password.
     */
    @Override
    public void onEnterPasswordToBeChairman(ConfctrlOnEnterPasswordToBeChairman notify){
        TupConference p = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        confNotify.onEnterPasswordToBeChairman(p);
    }

    /**
     * Reports the current speakers of a conference. The payload can come in either of two forms,
     * and the conference is passed unchecked to the listener.
     */
    @Override
    public void onFloorAttendeeInd(ConfctrlOnFloorAttendeeInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);

        // Which payload is present decides the branch. Info only is the PBX form and attendee only
        // is the VC form. Both present only logs an error. Both absent matches no branch, so the
        // listener is not called at all.
        ConfctrlFloorAttendeeInfo floorAttendeeInfo = notify.param.floor_attendee_info;
        FloorAttendee floorAttendee = notify.param.floor_attendee;
        //0 pbx
        if  (floorAttendeeInfo != null && floorAttendee == null)
        {
            Log.e("huawei sdk", "onFloorAttendeeInd PBX");
            // In the PBX form each speaker contributes only its number. A null speaker list gives
            // an empty list.
            List<ConfctrlSpeaker> csSpeaker = floorAttendeeInfo.getSpeaker();
            List<TupConfBaseAttendeeInfo> speaker = new ArrayList<TupConfBaseAttendeeInfo>();
            for (int i = 0; csSpeaker != null && i < csSpeaker.size(); i++)
            {
                TupConfBaseAttendeeInfo p = new TupConfBaseAttendeeInfo();
                p.setNumber(csSpeaker.get(i).getNumber());
                speaker.add(p);
            }
            // The count comes from getNumOfSpeaker, not from the list size. A list with 2 entries
            // and a reported count of 3 is forwarded as 3 with 2 entries.
            int NumOfSpeaker1 = floorAttendeeInfo.getNumOfSpeaker();
            TupConfSpeakerInfo p = new TupConfSpeakerInfo(NumOfSpeaker1,speaker);
            confNotify.onSpeakerListInd(temConf,p);
        }
        //1 vc
        if (floorAttendeeInfo == null && floorAttendee != null)
        {
            Log.e("huawei sdk", "onFloorAttendeeInd VC");
            // In the VC form each speaker's getUcm value is stored as its number.
            List<TeAttendee> csSpeaker = floorAttendee.getSpeaker();
            List<TupConfBaseAttendeeInfo> speaker = new ArrayList<TupConfBaseAttendeeInfo>();
            for (int i = 0; csSpeaker != null && i < csSpeaker.size(); i++)
            {
                TupConfBaseAttendeeInfo p = new TupConfBaseAttendeeInfo();
                p.setNumber(csSpeaker.get(i).getUcm());
                speaker.add(p);
            }
            int NumOfSpeaker1 = floorAttendee.getNumOfSpeaker();
            TupConfSpeakerInfo p = new TupConfSpeakerInfo(NumOfSpeaker1,speaker);

            confNotify.onSpeakerListInd(temConf,p);
        }
        //错误场景
        if (floorAttendeeInfo != null && floorAttendee != null)
        {
            Log.e("huawei sdk", "onFloorAttendeeInd VC error PBX error");
        }
    }

    /**
     * Builds a standalone TupConfInfo for a queried conference; it is not tied to any registered
     * conference. get_conf_info_result and its list info are read without null tests, while a null
     * attendee list just yields an empty list.
     */
    @Override
    public void onGetConfInfoResult(ConfctrlOnGetConfInfoResult notify){
        TupConfInfo p = new TupConfInfo();
        ConfctrlConfListInfo confListInfo = notify.param.get_conf_info_result.getConfListInfo();
        p.setCycleConfId(confListInfo.getCycleConfId());
        p.setChairmanPwd(confListInfo.getChairmanPwd());
        // The general password is stored as the guest password here and in onGetConfListResult.
        // onUportalBookConfResult stores it as the plain password instead.
        p.setGuestPwd(confListInfo.getGeneralPwd());
        p.setStartTime(confListInfo.getStartTime());
        p.setAccessNumber(confListInfo.getAccessNumber());
        p.setEndTime(confListInfo.getEndTime());
        p.setConfID(confListInfo.getConfId());
        p.setMediaType(confListInfo.getMediaType());
        p.setSubject(confListInfo.getConfSubject());
        p.setScheduserName(confListInfo.getScheduserName());
        p.setScheduserNumber(confListInfo.getScheduserNumber());
        // State 0 is SCHEDULE, 1 CREATING, 2 GOING and 3 DESTROYED. Other codes leave the state
        // unset. The same mapping appears in onGetConfListResult and onUportalBookConfResult.
        switch (confListInfo.getConfState())
        {
            case 0:
                p.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_SCHEDULE);
                break;
            case 1:
                p.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_CREATING);
                break;
            case 2:
                p.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_GOING);
                break;
            case 3:
                p.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_DESTROYED);
                break;
            default:
                break;
        }
        p.setSize(confListInfo.getSize());
        List<ConfctrlAttendee> attendeeList = notify.param.get_conf_info_result.getAttendee();
        List<TupConfECAttendeeInfo> attendees = new ArrayList<TupConfECAttendeeInfo>();
        for (int i = 0; attendeeList != null && i < attendeeList.size(); i++) {

            TupConfECAttendeeInfo attendee1 = new TupConfECAttendeeInfo();
            attendee1.setName(attendeeList.get(i).getName());
            attendee1.setSms(attendeeList.get(i).getSms());
            attendee1.setEmail(attendeeList.get(i).getEmail());
            // Same type-code mapping as in onAttendeeListUpdateInd, with cases matched by value.
            // Codes above 4 or below 0 leave the type unset.
            switch (attendeeList.get(i).getType()) {
                case 0:
                    attendee1.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_NORMAL);
                    break;
                case 4:
                    attendee1.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_H323);
                    break;
                case 1:
                    attendee1.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_TELEPRESENCE);
                    break;
                case 2:
                    attendee1.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_SINGLE_CISCO_TP);
                    break;
                case 3:
                    attendee1.setType(ConfctrlAttendeeType.CONFCTRL_E_ATTENDEE_TYPE_THREE_CISCO_TP);
                    break;
                default:
                    break;
            }

            switch (attendeeList.get(i).getRole()) {
                case 0:
                    attendee1.setRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_ATTENDEE);
                    break;
                case 1:
                    attendee1.setRole(ConfctrlConfRole.CONFCTRL_E_CONF_ROLE_CHAIRMAN);
                    break;
                default:
                    break;
            }

            attendee1.setNumber(attendeeList.get(i).getNumber());
            attendee1.setMute(1 == attendeeList.get(i).getIsMute());
            attendee1.setAcountId(attendeeList.get(i).getAcountId());
            attendees.add(attendee1);
        }
        // The option carries the query's result code and description but no handle.
        TupConfOptResult option = new TupConfOptResult();
        option.setOptResult(notify.param.result);
        option.setDescription(notify.getDescription());
        confNotify.onGetConfInfoResult(p, attendees, option);
    }

    /**
     * Each native list entry becomes a new TupConfInfo with the same fields and state mapping as
     * onGetConfInfoResult, minus attendees. A null list gives an empty list. Nothing is registered
     * with TupConfManager.
     */
    @Override
    public void onGetConfListResult(ConfctrlOnGetConfListResult notify){
        TupConfOptResult option = new TupConfOptResult();
        option.setDescription(notify.getDescription());
        option.setOptResult(notify.param.result);
        List<ConfctrlConfListInfo> conferenceInfo = notify.param.conf_list_info;
        List<TupConfInfo> confs = new ArrayList<TupConfInfo>();
        for (int i = 0; conferenceInfo != null && i < conferenceInfo.size(); i++) {
            TupConfInfo conference = new TupConfInfo();
            conference.setCycleConfId(conferenceInfo.get(i).getCycleConfId());
            conference.setChairmanPwd(conferenceInfo.get(i).getChairmanPwd());
            conference.setGuestPwd(conferenceInfo.get(i).getGeneralPwd());
            conference.setStartTime(conferenceInfo.get(i).getStartTime());
            conference.setAccessNumber(conferenceInfo.get(i).getAccessNumber());
            conference.setEndTime(conferenceInfo.get(i).getEndTime());
            conference.setConfID(conferenceInfo.get(i).getConfId());
            conference.setMediaType(conferenceInfo.get(i).getMediaType());
            conference.setSubject(conferenceInfo.get(i).getConfSubject());
            conference.setScheduserName(conferenceInfo.get(i).getScheduserName());
            conference.setScheduserNumber(conferenceInfo.get(i).getScheduserNumber());
            switch (conferenceInfo.get(i).getConfState())
            {
                case 0:
                    conference.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_SCHEDULE);
                    break;
                case 1:
                    conference.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_CREATING);
                    break;
                case 2:
                    conference.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_GOING);
                    break;
                case 3:
                    conference.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_DESTROYED);
                    break;
                default:
                    break;
            }
            conference.setSize(conferenceInfo.get(i).getSize());
            confs.add(conference);
        }
        confNotify.onGetConfListResult(confs, option);
    }

    /**
     * The list is typed as ConfctrlVMRInfo but holds TupConfVMRInfo objects filled field by field
     * from the native entries. A missing vmr_list or a null info list yields an empty list, which
     * is still forwarded with the result.
     */
    @Override
    public void onGetVmrListResult(ConfctrlOnGetVmrListResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());

        List<ConfctrlVMRInfo> localVmrList = new ArrayList<ConfctrlVMRInfo>();
        ConfctrlVMRList pVmrList = notify.param.vmr_list;
        if (pVmrList != null)
        {
            List<ConfctrlVMRInfo> pVMRInfoList = pVmrList.getVmrInfo();

            for (int i = 0; pVMRInfoList !=null && i < pVMRInfoList.size(); i++)
            {
                ConfctrlVMRInfo pVMRInfo = new TupConfVMRInfo();
                pVMRInfo.setWithoutHostEnable(pVMRInfoList.get(i).getWithoutHostEnable());
                pVMRInfo.setGuestUrl(pVMRInfoList.get(i).getGuestUrl());
                pVMRInfo.setChairmanPwd(pVMRInfoList.get(i).getChairmanPwd());
                pVMRInfo.setMaxParties(pVMRInfoList.get(i).getMaxParties());
                pVMRInfo.setDescription(pVMRInfoList.get(i).getDescription());
                pVMRInfo.setName(pVMRInfoList.get(i).getName());
                pVMRInfo.setConfId(pVMRInfoList.get(i).getConfId());
                pVMRInfo.setOwner(pVMRInfoList.get(i).getOwner());
                pVMRInfo.setAccessNumber(pVMRInfoList.get(i).getAccessNumber());
                pVMRInfo.setGuestPwd(pVMRInfoList.get(i).getGuestPwd());
                pVMRInfo.setChairmanUrl(pVMRInfoList.get(i).getChairmanUrl());
                localVmrList.add(pVMRInfo);
            }
        }

        confNotify.onGetVmrListResult(localVmrList,p);
    }

    /**
     * Hand-down outcome for an attendee, wrapped as an attendee option result.
     */
    @Override
    public void onHanddownAttendeeResult(ConfctrlOnHanddownAttendeeResult notify){
        TupConfAttendeeOptResult p = new TupConfAttendeeOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onHanddownAttendeeResult(p);
    }

    /**
     * to_hangup equal to 1 is passed as true, and any other value as false, together with the
     * hand-up outcome.
     */
    @Override
    public void onHandupResult(ConfctrlOnHandupResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onHandupResult(p,1== notify.param.to_hangup);
    }

    /**
     * Hang-up outcome for an attendee: handle, ret and description.
     */
    @Override
    public void onHangupAttendeeResult(ConfctrlOnHangupAttendeeResult notify){
        TupConfAttendeeOptResult p = new TupConfAttendeeOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onHangupAttendeeResult(p);
    }

    /**
     * Hold and unhold share the listener's onHoldConfResult. The true here marks a hold;
     * onUnHoldConfResult passes false.
     */
    @Override
    public void onHoldConfResult(ConfctrlOnHoldConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setDescription(notify.getDescription());
        p.setOptResult(notify.param.ret);
        confNotify.onHoldConfResult(p,true);

    }

    /**
     * is_broadcast equal to 1 becomes true, and anything else false. The conference is forwarded
     * unchecked.
     */
    @Override
    public void onLocalBroadcastStatusInd(ConfctrlOnLocalBroadcastStatusInd notify){
        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);
        boolean isBroadcast = 1== notify.param.is_broadcast;
        confNotify.onLocalBroadcastStatusInd(temConf,isBroadcast);
    }

    /**
     * Lock and unlock outcomes both arrive here. The flag reports whether the conference ended up
     * locked.
     */
    @Override
    public void onLockConfResult(ConfctrlOnLockConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        boolean isLocked = false;
        // isLocked becomes true only when lock_info exists, ulresult is 0 and uloperatetype is 0.
        // For example, result 0 with operate type 1 gives false, and result 5 gives false after
        // logging the reason. So false alone can mean a successful unlock, a failed request or a
        // missing lock_info.
        if (null != notify.param.lock_info)
        {
            //是否加锁解锁成功
            if (0 == notify.param.lock_info.getUlresult())
            {
                isLocked = (0 == notify.param.lock_info.getUloperatetype());
                Log.i("LockConfState", "onLockConfResult" + notify.param.lock_info.getUloperatetype());
            }
            else
            {
               // 加锁失败原因：getUlreason:
                Log.e("ConfDeblockFail","onLockConfResult ERROR-NO"+ notify.param.lock_info.getUlreason());
            }
        }
        confNotify.onLockConfResult(p,isLocked);
    }

    /**
     * The code comes from result here, not ret.
     */
    @Override
    public void onMultiPicResult(ConfctrlOnMultiPicResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.result);
        p.setDescription(notify.getDescription());
        confNotify.onMultiPicResult(p);
    }

    /**
     * to_mute equal to 1 tells the listener the request was a mute; any other value means unmute.
     */
    @Override
    public void onMuteAttendeeResult(ConfctrlOnMuteAttendeeResult notify){
        TupConfAttendeeOptResult p = new TupConfAttendeeOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onMuteAttendeeResult(p,1== notify.param.to_mute);
    }

    /**
     * Conference-wide mute outcome. The to_mute flag is converted the same way as for a single
     * attendee.
     */
    @Override
    public void onMuteConfResult(ConfctrlOnMuteConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onMuteConfResult(p,1== notify.param.to_mute);
    }

    /**
     * Chairman-release outcome: handle, ret and description, with no change to the stored
     * conference.
     */
    @Override
    public void onRealseChairmanResult(ConfctrlOnRealseChairmanResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onRealseChairmanResult(p);
    }

    /**
     * Chairman-request outcome. The stored chairman fields are updated only by onChairmanInd.
     */
    @Override
    public void onReqChairmanResult(ConfctrlOnReqChairmanResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onReqChairmanResult(p);

    }

    /**
     * The option result is built before the lookup. For an unknown handle the handler returns
     * early, and the listener never receives it.
     */
    @Override
    public void onRequestConfRightResult(ConfctrlOnRequestConfRightResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setDescription(notify.getDescription());
        p.setOptResult(notify.param.result);

        TupConference temConf = TupConfManager.getIns().getConfByConfHandle(notify.param.handle);

        if (temConf == null) {
            Log.i("huawei sdk","onRequestConfRightResult Object is null");
            return;
        }

        // dataconf_uri is stored on the conference info before notifying, so the listener can read
        // it from the forwarded conference.
        TupConfInfo confInfo = temConf.getConfInfo();
        confInfo.setDateConfUri(notify.param.dataconf_uri);
        confNotify.onRequestConfRightResult(p,temConf);
    }

    /**
     * Conference-mode outcome: handle, ret and description.
     */
    @Override
    public void onSetConfModeResult(ConfctrlOnSetConfModeResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onSetConfModeResult(p);
    }

    /**
     * Subscription outcome, wrapped like the other conference operations.
     */
    @Override
    public void onSubscribeConfResult(ConfctrlOnSubscribeConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onSubscribeConfResult(p);
    }

    /**
     * call_id is passed as a separate argument next to the result. It is not stored on any
     * conference here.
     */
    @Override
    public void onTransToConfResult(ConfctrlOnTransToConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onTransToConfResult(p,notify.param.call_id);
    }

    /**
     * Unhold uses the same listener method as hold, with false as the flag.
     */
    @Override
    public void onUnHoldConfResult(ConfctrlOnUnHoldConfResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setDescription(notify.getDescription());
        p.setOptResult(notify.param.ret);
        confNotify.onHoldConfResult(p,false);

    }

    /**
     * The log joins handle, ret and description with no separators, so the values run together in
     * the output.
     */
    @Override
    public void onUpgradeConfResult(ConfctrlOnUpgradeConfResult notify){
        Log.i("huawei sdk","onUpgradeConfResult-->handle,ret,Description"+notify.param.handle+notify.param.ret+notify.getDescription());
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.ret);
        p.setDescription(notify.getDescription());
        confNotify.onUpgradeConfResult(p);
    }

    /**
     * Handles a booking answer that carries one conference's details. When conf_list_info is
     * missing, an empty TupConfInfo is sent together with the result. Unlike the list results, the
     * scheduler name and number are not copied, and the general password goes into setPassword.
     */
    @Override
    public void onUportalBookConfResult(ConfctrlOnUportalBookConfResult notify) {
        TupConfOptResult result = new TupConfOptResult();
        result.setOptResult(notify.param.ret);
        result.setDescription(notify.getDescription());
        TupConfInfo confInfo = new TupConfInfo();
        if(notify != null && notify.param.conf_list_info != null){
            ConfctrlConfListInfo conf_list_info = notify.param.conf_list_info;
            confInfo.setCycleConfId(conf_list_info.getCycleConfId());
            confInfo.setChairmanPwd(notify.param.conf_list_info.getChairmanPwd());
            confInfo.setPassword(notify.param.conf_list_info.getGeneralPwd());
            confInfo.setStartTime(notify.param.conf_list_info.getStartTime());
            confInfo.setAccessNumber(notify.param.conf_list_info.getAccessNumber());
            confInfo.setEndTime(notify.param.conf_list_info.getEndTime());
            confInfo.setConfID(notify.param.conf_list_info.getConfId());
            confInfo.setMediaType(notify.param.conf_list_info.getMediaType());
            confInfo.setSubject(notify.param.conf_list_info.getConfSubject());

            switch (notify.param.conf_list_info.getConfState())
            {
                case 0:
                    confInfo.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_SCHEDULE);
                    break;
                case 1:
                    confInfo.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_CREATING);
                    break;
                case 2:
                    confInfo.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_GOING);
                    break;
                case 3:
                    confInfo.setConfState(ConfctrlConfState.CONFCTRL_E_CONF_STATE_DESTROYED);
                    break;
                default:
                    break;
            }
            confInfo.setSize(notify.param.conf_list_info.getSize());
        }
        confNotify.onBookReservedConfResult(result,confInfo);
    }

    /**
     * Watch-attendee outcome, reading its code from operation_rsp_reason like the broadcast
     * results.
     */
    @Override
    public void onWatchAttendeeResult(ConfctrlOnWatchAttendeeResult notify){
        TupConfOptResult p = new TupConfOptResult();
        p.setConfHandle(notify.param.handle);
        p.setOptResult(notify.param.operation_rsp_reason);
        p.setDescription(notify.getDescription());
        confNotify.onWatchAttendeeResult(p);

    }

    @Override
    public void onSpeakerReportResult(ConfctrlOnSpeakerReportResult confctrlOnSpeakerReportResult) {

    }

    @Override
    public void onSvcWatchInd(ConfctrlOnSvcWatchInd confctrlOnSvcWatchInd) {

    }

    @Override
    public void onSvcWatchResult(ConfctrlOnSvcWatchResult confctrlOnSvcWatchResult) {

    }

}
