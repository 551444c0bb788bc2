package com.huawei.tup.confctrl.sdk;

import android.util.Log;

import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.confctrl.CCIPAddr;
import com.huawei.tup.confctrl.CcAddTerminalInfo;
import com.huawei.tup.confctrl.CcE164Num;
import com.huawei.tup.confctrl.Ccsitecalllanguagetype;
import com.huawei.tup.confctrl.Ccsitecallterminaltype;
import com.huawei.tup.confctrl.ConfctrlAcceptConf;
import com.huawei.tup.confctrl.ConfctrlAddAttendee;
import com.huawei.tup.confctrl.ConfctrlAddAttendeeInfo;
import com.huawei.tup.confctrl.ConfctrlAddMedia;
import com.huawei.tup.confctrl.ConfctrlAttendee;
import com.huawei.tup.confctrl.ConfctrlAttendeeVc;
import com.huawei.tup.confctrl.ConfctrlBroadcastAttendee;
import com.huawei.tup.confctrl.ConfctrlCallAttendee;
import com.huawei.tup.confctrl.ConfctrlConfEnvType;
import com.huawei.tup.confctrl.ConfctrlConfMode;
import com.huawei.tup.confctrl.ConfctrlConfRole;
import com.huawei.tup.confctrl.ConfctrlCreateConf;
import com.huawei.tup.confctrl.ConfctrlCreateConfHandle;
import com.huawei.tup.confctrl.ConfctrlCreateConfInfo;
import com.huawei.tup.confctrl.ConfctrlDestoryConfHanle;
import com.huawei.tup.confctrl.ConfctrlEndConf;
import com.huawei.tup.confctrl.ConfctrlEnterChairmanPassword;
import com.huawei.tup.confctrl.ConfctrlGetConfParams;
import com.huawei.tup.confctrl.ConfctrlGetConfResource;
import com.huawei.tup.confctrl.ConfctrlGetDataconfParamsEx;
import com.huawei.tup.confctrl.ConfctrlHandup;
import com.huawei.tup.confctrl.ConfctrlHangupAttendee;
import com.huawei.tup.confctrl.ConfctrlHoldConf;
import com.huawei.tup.confctrl.ConfctrlLeaveConf;
import com.huawei.tup.confctrl.ConfctrlLockConf;
import com.huawei.tup.confctrl.ConfctrlMcu;
import com.huawei.tup.confctrl.ConfctrlMuteAttendee;
import com.huawei.tup.confctrl.ConfctrlMuteConf;
import com.huawei.tup.confctrl.ConfctrlP2PTransferToConf;
import com.huawei.tup.confctrl.ConfctrlPostphone;
import com.huawei.tup.confctrl.ConfctrlRejectConf;
import com.huawei.tup.confctrl.ConfctrlReleaseChairman;
import com.huawei.tup.confctrl.ConfctrlRemoveAttendee;
import com.huawei.tup.confctrl.ConfctrlRequestChairman;
import com.huawei.tup.confctrl.ConfctrlRequestConfctrlRight;
import com.huawei.tup.confctrl.ConfctrlSetConfMode;
import com.huawei.tup.confctrl.ConfctrlSubscribe;
import com.huawei.tup.confctrl.ConfctrlUnholdConf;
import com.huawei.tup.confctrl.ConfctrlUpgradeConf;
import com.huawei.tup.confctrl.ConfctrlWatchAttendee;

import java.util.ArrayList;
import java.util.List;

/**
 * Tup conference control client api class
 */
public class TupConference {

    /**
     * Stays 0 until a create, access or transfer call succeeds. Every request method sends
     * whatever value it holds at the time of the call.
     */
    private int confHandle;
    private int remainingTime;
    private int chairmanM;
    private int chairmanT;
    private int userM;
    private int userT;
    /**
     * These flags, the role, the M and T numbers and remainingTime are local state changed only
     * through setters. Request methods such as lockConf or muteConf do not update them.
     */
    private boolean hasChairman;
    private boolean isBroadcast;
    private boolean isConfLock;
    private boolean isConfMute;
    private boolean isConfRecord;
    /**
     * null until setUserRole is called.
     */
    private ConfctrlConfRole userRole;
    private int callID;
    /**
     * The adapter instance is fetched once per object when the field is initialized and is reused
     * for every request.
     */
    private ConfAdaptJsonInterface jsonIf = ConfAdaptJsonInterface.getIns();
    private TupConfInfo confInfo;

    private int parserMcuNum(String ecNumber) {
        // Expects the "M:T" form produced by getUserMT and getChairmanMT, e.g. "3:12" gives 3.
        // With no colon the whole string is parsed. A non-numeric part throws
        // NumberFormatException, and a null argument throws NullPointerException.
        String[] arr = ecNumber.split(":");
        return Integer.parseInt(arr[0]);
    }

    private int parserTerminalNum(String ecNumber) {
        // "3:12" gives 12, and "3:12:7" also gives 12. With no colon the split has one element, so
        // index 1 throws ArrayIndexOutOfBoundsException.
        String[] arr = ecNumber.split(":");
        return Integer.parseInt(arr[1]);
    }

    /**
     * constructor method
     */
    public TupConference() {
        // confInfo is non-null after construction, but setConfInfo can replace it with any value,
        // including null.
        confInfo = new TupConfInfo();
    }

    /**
     * Accept conference
     *
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int acceptConf() {
        Log.i("huawei sdk", "acceptConf");
        ConfctrlAcceptConf param = new ConfctrlAcceptConf(confHandle);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(param);
        // CallCMD's returned text replaces the request text in json and is parsed as the response.
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        // 0 means success. Any other value is logged and returned unchanged.
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Accept conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Access conference
     *
     * @param param Conf access information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int accessConf(TupConfAccessInfo param) {
        Log.i("huawei sdk", "accessConf");
        ConfctrlCreateConfHandle request;
        // The conference type is read from the manager singleton, not from this object, so every
        // conference follows whatever type is currently set there.
        ConfctrlConfEnvType confvcType = TupConfManager.getIns().getConfType();
        // Video conference
        if (confvcType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || confvcType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // Video types identify the conference through the MCU data built from passcode, local
            // name, protocol type and call id. The confId is not sent.
            ConfctrlMcu mcu = new ConfctrlMcu(param.getPasscode(), param.getLocalName(),
                    param.getCallProtocolType(), param.getCallId());
            request = new ConfctrlCreateConfHandle(mcu, null);
            // Multimedia conference
        } else {
            // Non-video types identify the conference by confId alone, so the MCU fields of param
            // are not sent.
            request = new ConfctrlCreateConfHandle(null, param.getConfId());
        }
        String json = jsonIf.getIfGson().toJson(request);
        json = jsonIf.getIfService().CallCMD(json);
        ConfctrlCreateConfHandle.Response response = jsonIf.getIfGson().fromJson(json,
                ConfctrlCreateConfHandle.Response.class);
        // The handle is stored and the conference registered only on result 0. On failure
        // confHandle keeps its previous value, which is 0 for a new object.
        if (response.result == 0) {
            setConfHandle(response.param.conf_handle);
            TupConfManager.getIns().putConfToMap(this);
        } else {
            Log.e("huawei sdk", "Create conf handle is failed. result = " + response.result);
        }
        return response.result;
    }

    /**
     * 添加与会方（当前未实现此方法）
     *
     * @param addTerminal Attendee numbers
     * @return Always -1
     */
    public int addAttendee(List<String> addTerminal) {
        int result = -1;
        Log.e("huawei sdk", "This method is not implemented.");
        return result;
    }

    /**
     * 添加多媒体会议与会方
     *
     * @param attendeeInfo Multimedia conference attendee information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int addECAttendee(List<TupConfECAttendeeInfo> attendeeInfo) {
        Log.i("huawei sdk", "addAttendee");
        List<ConfctrlAttendee> attendee = new ArrayList<>();
        for (int i = 0; attendeeInfo != null && i < attendeeInfo.size(); i++) {
            ConfctrlAttendee mAttendee = new ConfctrlAttendee();
            mAttendee.setName(attendeeInfo.get(i).getName());
            mAttendee.setSms(attendeeInfo.get(i).getSms());
            mAttendee.setEmail(attendeeInfo.get(i).getEmail());
            mAttendee.setType(attendeeInfo.get(i).getType());
            mAttendee.setRole(attendeeInfo.get(i).getRole());
            mAttendee.setNumber(attendeeInfo.get(i).getNumber());
            // true is sent as 1 and false as 0.
            mAttendee.setIsMute(attendeeInfo.get(i).isMute() ? 1 : 0);
            mAttendee.setAcountId(attendeeInfo.get(i).getAcountId());
            attendee.add(mAttendee);
        }
        // Here the count is the size of the list actually built, unlike createInstantConf. A null
        // input list sends zero attendees.
        int numOfAttendee = attendee.size();
        ConfctrlAddAttendeeInfo addattendeeInfo = new ConfctrlAddAttendeeInfo(attendee, numOfAttendee);
        ConfctrlAddAttendee param = new ConfctrlAddAttendee(addattendeeInfo, confHandle, null);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Add attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * 添加视像会议与会方
     *
     * @param vcattendeeInfo Video conference attendee information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int addVCAttendee(List<TupConfVCTerminalInfo> vcattendeeInfo) {

        int result = -1;

        Log.i("huawei sdk", "addAttendee");
        // Each terminal is sent as its own request, and result is overwritten on every pass. The
        // return value therefore reflects only the last terminal; an earlier failure is logged but
        // not returned. A null or empty list sends nothing and returns the initial -1.
        for (int i = 0; vcattendeeInfo != null && i < vcattendeeInfo.size(); i++) {
            CcAddTerminalInfo addTerminalInfo = new CcAddTerminalInfo();
            addTerminalInfo.setTerminalId(vcattendeeInfo.get(i).getTerminalID());
            addTerminalInfo.setTerminalIdLength(vcattendeeInfo.get(i).getTerminalIDLength());
            addTerminalInfo.setNumberLen(vcattendeeInfo.get(i).getNumberLen());
            addTerminalInfo.setNumber(vcattendeeInfo.get(i).getPucNumber());
            addTerminalInfo.setUri(vcattendeeInfo.get(i).getURI());
            addTerminalInfo.setUriLen(vcattendeeInfo.get(i).getURILen());
            // Indexes 0 to 6 and 255 map to terminal types. Any other index falls to default and
            // leaves the terminal type unset on the request instead of failing.
            switch (vcattendeeInfo.get(i).getTerminalType().getIndex()) {
                case 0:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_isdnVideo);
                    break;
                case 1:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_v35);
                    break;
                case 2:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_e1);
                    break;
                case 3:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_h323);
                    break;
                case 4:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_phone);
                    break;
                case 5:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_4e1);
                    break;
                case 6:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_sip);
                    break;
                case 255:
                    addTerminalInfo.setTerminalType(Ccsitecallterminaltype.CC_invalidTerminalType);
                    break;
                default:
                    break;
            }
            addTerminalInfo.setSiteBandwidth(vcattendeeInfo.get(i).getUdwSiteBandwidth());
            // Same rule as the terminal type: indexes 0 to 3 and 255 are mapped, and any other
            // index leaves the language type unset.
            switch (vcattendeeInfo.get(i).getLanguageType().getIndex()) {
                case 0:
                    addTerminalInfo.setLanguageType(Ccsitecalllanguagetype.CC_sitecall_simpleChineseGB2312);
                    break;
                case 1:
                    addTerminalInfo.setLanguageType(Ccsitecalllanguagetype.CC_sitecall_simpleChineseHZ);
                    break;
                case 2:
                    addTerminalInfo.setLanguageType(Ccsitecalllanguagetype.CC_sitecall_english);
                    break;
                case 3:
                    addTerminalInfo.setLanguageType(Ccsitecalllanguagetype.CC_sitecall_complexChinese);
                    break;
                case 255:
                    addTerminalInfo.setLanguageType(Ccsitecalllanguagetype.CC_invalidLanguageType);
                    break;
                default:
                    break;
            }
            CCIPAddr terminalIpAddr = new CCIPAddr();
            terminalIpAddr.setIp(vcattendeeInfo.get(i).getTerminalIPAddr());
            terminalIpAddr.setIpVer(vcattendeeInfo.get(i).getIpType());
            addTerminalInfo.setTerminalIpAddr(terminalIpAddr);
            addTerminalInfo.setInternationCode(vcattendeeInfo.get(i).getInternationCode());
            addTerminalInfo.setInternationCodeLen(vcattendeeInfo.get(i).getInternationCodeLen());
            addTerminalInfo.setNationCode(vcattendeeInfo.get(i).getNationCode());
            addTerminalInfo.setNationCodeLen(vcattendeeInfo.get(i).getNationCodeLen());
            addTerminalInfo.setTelCount(vcattendeeInfo.get(i).getTelcount());
            List<CcE164Num> telinfo = new ArrayList<>();
            List<String> list = vcattendeeInfo.get(i).getTelNum();
            // A null telephone list gives an empty telInfo. setTelCount above still takes
            // getTelcount, so the count and the list built here are not reconciled.
            for (int j = 0; list != null && j < list.size(); j++) {
                CcE164Num E164Num = new CcE164Num();
                E164Num.setNumber(list.get(j));
                // The length sent is the Java string length in chars, e.g. "8001" gives 4. A null
                // entry in the list throws NullPointerException here.
                E164Num.setNumberLen(list.get(j).length());
                telinfo.add(E164Num);
            }
            addTerminalInfo.setTelInfo(telinfo);
            ConfctrlAddAttendee param = new ConfctrlAddAttendee(null, confHandle, addTerminalInfo);
            String json = jsonIf.getIfGson().toJson(param);
            json = jsonIf.getIfService().CallCMD(json);
            TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
            result = response.getResult();
            if (result != 0) {
                Log.e("huawei sdk", "Add attendee is failed. result = " + response.getResult());
            }
        }
        return result;
    }

    /**
     * Set attendee attendee broadcast mode, used for video conference
     *
     * @param attendee    Attendee<br />
     * @param isBroadcast Is broadcast mode<br />
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int broadcastAttendee(String attendee, Boolean isBroadcast) {
        Log.i("huawei sdk", "broadcastAttendee");
        ConfctrlBroadcastAttendee param;
        ConfctrlConfEnvType confType = TupConfManager.getIns().getConfType();
        if (confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // In video conference types the attendee must be "M:T". A malformed value throws in
            // the parsers before any request is sent. Other types pass the string unchanged.
            int memberM = parserMcuNum(attendee);
            int memberT = parserTerminalNum(attendee);
            ConfctrlAttendeeVc vcAttendee = new ConfctrlAttendeeVc(memberM, memberT);
            // Unboxing isBroadcast throws NullPointerException when it is null; true is sent as 1
            // and false as 0.
            param = new ConfctrlBroadcastAttendee(isBroadcast ? 1 : 0, confHandle, vcAttendee);
        } else {
            param = new ConfctrlBroadcastAttendee(isBroadcast ? 1 : 0, confHandle, attendee);
        }
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Broadcast attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Create Instant conference, used for multimedia conference
     *
     * @param param Instant conference information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int createInstantConf(TupConfCreateInstantConfInfo param) {
        ConfctrlCreateConfInfo request = new ConfctrlCreateConfInfo();
        request.setSubject(param.getSubject());
        request.setGroupUri(param.getGroupUri());
        request.setWelcomeVoiceEnable(param.getWelcomePrompt());
        request.setEnterPrompt(param.getEnterPrompt());
        request.setLeavePrompt(param.getLeavePrompt());
        request.setConfFilter(true == param.isFilter() ? 1 : 0);
        request.setRecordFlag(true == param.isRecord() ? 1 : 0);
        request.setMultiStreamFlag(true == param.isMultiStream() ? 1 : 0);
        request.setMediaType(param.getMediaType());
        request.setLanguage(param.getLanguage());
        request.setConfEncryptMode(param.getEncryptMode());
        request.setUserType(param.getUserType());
        // The attendee count comes from getAttendeeNum. It is set independently of the list built
        // below, so the caller must keep the two consistent.
        request.setNumOfAttendee(param.getAttendeeNum());
        request.setAssistantMediaParams(param.getAssistantMediaParams());
        List<ConfctrlAttendee> attendee = new ArrayList<>();
        List<TupConfECAttendeeInfo> attendeeInfo = param.getAttendees();
        // A null attendee list gives an empty attendee list in the request.
        for (int i = 0; attendeeInfo != null && i < attendeeInfo.size(); i++) {
            ConfctrlAttendee mAttendee = new ConfctrlAttendee();
            mAttendee.setName(attendeeInfo.get(i).getName());
            mAttendee.setIsMute(true == attendeeInfo.get(i).isMute() ? 1 : 0);
            mAttendee.setSms(attendeeInfo.get(i).getSms());
            mAttendee.setNumber(attendeeInfo.get(i).getNumber());
            mAttendee.setRole(attendeeInfo.get(i).getRole());
            mAttendee.setType(attendeeInfo.get(i).getType());
            mAttendee.setRole(attendeeInfo.get(i).getRole());
            mAttendee.setEmail(attendeeInfo.get(i).getEmail());
            mAttendee.setAcountId(attendeeInfo.get(i).getAcountId());
            attendee.add(mAttendee);
        }
        request.setAttendee(attendee);
        ConfctrlCreateConf obj = new ConfctrlCreateConf(request);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(obj);
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        ConfctrlCreateConf.Response response = jsonIf.getIfGson().fromJson(json, ConfctrlCreateConf.Response.class);
        if (response.result == 0) {
            // An instant conference reads its handle from param.handle. The access and transfer
            // paths read param.conf_handle instead.
            setConfHandle(response.param.handle);
            TupConfManager.getIns().putConfToMap(this);
        } else {
            Log.e("huawei sdk", "Create instant conf is failed. result = " + response.result);
        }
        return response.result;
    }

    /**
     * Destroy conference handle
     *
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int destroyConf() {
        Log.i("huawei sdk", "destroyConf");
        ConfctrlDestoryConfHanle param = new ConfctrlDestoryConfHanle(confHandle);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Destroy conf handle is failed. result = " + response.getResult());
        }
        // The conference is removed from the manager map whatever the destroy result is.
        TupConfManager.getIns().removeConfFromMap(this);
        return response.getResult();
    }

    /**
     * End conference
     *
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int endConf() {
        Log.i("huawei sdk", "endConf");
        // The handle is sent with a fixed second argument of 1.
        ConfctrlEndConf param = new ConfctrlEndConf(confHandle, 1);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "End conf is failed. result = " + response.getResult());
        }
        // Removal from the manager map happens even when ending fails.
        TupConfManager.getIns().removeConfFromMap(this);
        return response.getResult();
    }

    /**
     * Enter chairman password
     *
     * @param password Chairman password
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int enterChairmanPassword(String password) {
        Log.i("huawei sdk", "enterChairmanPassword");
        // The password is passed unchanged with the current handle.
        ConfctrlEnterChairmanPassword param = new ConfctrlEnterChairmanPassword(password, confHandle);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Enter chairman password is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * 获取CallID
     *
     * @return Returns the current terminals callID
     */
    public int getCallID() {
        return callID;
    }

    /**
     * 获取主召集人M
     *
     * @return Return 召集人M
     */
    public int getChairmanM() {
        return chairmanM;
    }

    /**
     * 获取主召集人MT
     *
     * @return Return "M:T"
     */
    public String getChairmanMT() {
        // Same "M:T" form the parsers split, e.g. chairmanM 2 and chairmanT 7 give "2:7".
        return chairmanM + ":" + chairmanT;
    }

    /**
     * 获取主召集人T
     *
     * @return Return 召集人T
     */
    public int getChairmanT() {
        return chairmanT;
    }

    /**
     * 获取会议handle
     *
     * @return Returns conference handle
     */
    public int getConfHandle() {
        return confHandle;
    }

    /**
     * 获取会议信息
     *
     * @return TupConfInfo，Conference information
     */
    public TupConfInfo getConfInfo() {
        return confInfo;
    }

    /**
     * 获取数据协作会议参数
     *
     * @param param Obtain conference parameter information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int getDataConfParams(TupConfDataConfParamsGetReq param) {
        Log.i("huawei sdk", "getDataConfParams");
        // The caller's request object is wrapped unchanged.
        ConfctrlGetConfParams tmpParam = new ConfctrlGetConfParams(param);
        String json = jsonIf.getIfGson().toJson(tmpParam);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "get data conf params is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Get data conference extended parameters
     *
     * @param param Obtain conference parameter information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int getDataConfParamsEx(TupConfDataConfParamsGetReq param) {
        Log.i("huawei sdk", "getDataConfParamsEx");
        // The caller's request object is wrapped unchanged, with the same request type as
        // getDataConfParams.
        ConfctrlGetDataconfParamsEx tmpParam = new ConfctrlGetDataconfParamsEx(param);
        String json = jsonIf.getIfGson().toJson(tmpParam);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "get data conf params ex is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Get information on data conference collaboration resources
     *
     * @param param Data collaboration support information
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int getDataConfResource(TupConfctrlConfResourceGetReq param) {
        Log.i("huawei sdk", "getDataConfResource");
        // The caller's request object is wrapped unchanged.
        ConfctrlGetConfResource tmpParam = new ConfctrlGetConfResource(param);
        String json = jsonIf.getIfGson().toJson(tmpParam);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "get data conf resource is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Get conference remaining time
     *
     * @return Returns conference remaining time
     */
    public int getRemainingTime() {
        return remainingTime;
    }
    /**
     * Get attendee M number
     *
     * @return Returns attendee M number
     */
    public int getUserM() {
        return userM;
    }

    /**
     * Get attendee MT number
     *
     * @return Returns attendee number in form of "M:T"
     */
    public String getUserMT() {
        // Same "M:T" form the parsers split, e.g. userM 4 and userT 1 give "4:1".
        return userM + ":" + userT;
    }

    /**
     * Get attendee role
     *
     * @return ConfctrlConfRole, user role
     */
    public ConfctrlConfRole getUserRole() {
        return userRole;
    }

    /**
     * Get attendee terminal number
     *
     * @return Returns attendee terminal number
     */
    public int getUserT() {
        return userT;
    }

    /**
     * Hand up
     *
     * @param isHandup Handup status<br />
     * @param queryId  Query ID
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int handup(Boolean isHandup, String queryId) {
        Log.i("huawei sdk", "handup");
        // Hand up is not supported for video conference
        ConfctrlConfEnvType confType = TupConfManager.getIns().getConfType();
        // Video conference types return -1 before anything is sent, so confHandle is not used in
        // that case.
        if (confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            Log.e("huawei sdk", "handup don't support.");
            return -1;
        }
        // Unboxing isHandup throws NullPointerException when it is null.
        ConfctrlHandup param = new ConfctrlHandup(queryId, confHandle, isHandup ? 1 : 0);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Hand up is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Hang up attendee
     *
     * @param attendee Attendee member ID
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int hangUpAttendee(String attendee) {
        Log.i("huawei sdk", "hangUpAttendee");
        ConfctrlHangupAttendee param;
        ConfctrlConfEnvType confType = TupConfManager.getIns().getConfType();
        if (confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // Same "M:T" requirement as broadcastAttendee; a malformed value throws before the
            // request is built.
            int memberM = parserMcuNum(attendee);
            int memberT = parserTerminalNum(attendee);
            ConfctrlAttendeeVc vcAttendee = new ConfctrlAttendeeVc(memberM, memberT);
            param = new ConfctrlHangupAttendee(confHandle, vcAttendee);
        } else {
            param = new ConfctrlHangupAttendee(attendee, confHandle);
        }
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Hang up attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Hold conference
     *
     * @param isHold Hold status
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int holdConf(Boolean isHold) {
        // Unboxing isHold throws NullPointerException when it is null. true sends a hold request
        // and false sends a separate unhold request. Both return the result from the response.
        if (isHold) {
            Log.i("huawei sdk", "holdConf");
            // The hold path and the unhold path each use only the current handle.
            ConfctrlHoldConf param = new ConfctrlHoldConf(confHandle);
            String json = jsonIf.getIfGson().toJson(param);
            json = jsonIf.getIfService().CallCMD(json);
            TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
            if (response.getResult() != 0) {
                Log.e("huawei sdk", "Hold conf is failed. result = " + response.getResult());
            }
            return response.getResult();
        } else {
            Log.i("huawei sdk", "unholdConf");
            ConfctrlUnholdConf param = new ConfctrlUnholdConf(confHandle);
            String json = jsonIf.getIfGson().toJson(param);
            json = jsonIf.getIfService().CallCMD(json);
            TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
            if (response.getResult() != 0) {
                Log.e("huawei sdk", "Hold conf is failed. result = " + response.getResult());
            }
            return response.getResult();
        }
    }

    /**
     * Get whether the current terminal is broadcast
     *
     * @return Returns true, this means this terminal is set to broadcast mode
     */
    public boolean isBroadcast() {
        return isBroadcast;
    }

    /**
     * Get whether this conference is locked
     *
     * @return Returns true, this means this conference is locked
     */
    public boolean isConfLock() {
        return isConfLock;
    }

    /**
     * Get whether multimedia conference is muted
     *
     * @return Returns true, this means conference is muted
     */
    public boolean isConfMute() {
        return isConfMute;
    }

    /**
     * Get whether the conference is recording
     *
     * @return Returns true, this means conference is recording
     */
    public boolean isConfRecord() {
        return isConfRecord;
    }

    /**
     * 获取是否有主召集人
     *
     * @return Returns true, this means conference has chairman
     */
    public boolean isHasChairman() {
        return hasChairman;
    }

    /**
     * Leave conference
     *
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int leaveConf() {
        Log.i("huawei sdk", "leaveConf");
        ConfctrlLeaveConf param = new ConfctrlLeaveConf(confHandle);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Leave conf is failed. result = " + response.getResult());
        }
        // Removal from the manager map happens even when leaving fails.
        TupConfManager.getIns().removeConfFromMap(this);
        return response.getResult();
    }

    /**
     * Lock conference
     *
     * @param isLock Lock status<br />
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int lockConf(Boolean isLock) {
        Log.i("huawei sdk", "lockConf");
        // Unboxing isLock throws NullPointerException when it is null; true is sent as 1 and false
        // as 0.
        ConfctrlLockConf param = new ConfctrlLockConf(isLock ? 1 : 0, confHandle);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Lock conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Mute attendee
     *
     * @param attendee Attendee member
     * @param isMute   Whether to mute
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int muteAttendee(String attendee, Boolean isMute) {
        Log.i("huawei sdk", "muteAttendee");
        ConfctrlMuteAttendee param;
        ConfctrlConfEnvType type = TupConfManager.getIns().getConfType();
        if (type == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || type == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // Same "M:T" requirement as the other attendee methods in video conference types.
            int memberM = parserMcuNum(attendee);
            int memberT = parserTerminalNum(attendee);
            ConfctrlAttendeeVc vcAttendee = new ConfctrlAttendeeVc(memberM, memberT);
            // The two constructors take their arguments in different orders: handle first here,
            // and attendee first in the branch below.
            param = new ConfctrlMuteAttendee(confHandle, isMute ? 1 : 0, vcAttendee);
        } else {
            param = new ConfctrlMuteAttendee(attendee, confHandle, isMute ? 1 : 0);
        }
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "mute attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Mute conference
     *
     * @param isMute<br /> Whether to mute
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int muteConf(Boolean isMute) {
        Log.i("huawei sdk", "muteConf");
        // Unboxing isMute throws NullPointerException when it is null; true is sent as 1 and false
        // as 0.
        ConfctrlMuteConf param = new ConfctrlMuteConf(confHandle, isMute ? 1 : 0);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Mute conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Transfer P2P call to conference
     *
     * @param ghandle P2P handle
     * @param param 创建多媒体会议的参数
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int p2pTransferToConf(int ghandle, TupConfCreateInstantConfInfo param) {
        Log.i("huawei sdk", "p2pTransferToConf");
        ConfctrlCreateConfInfo request = new ConfctrlCreateConfInfo();
        request.setSubject(param.getSubject());
        request.setGroupUri(param.getGroupUri());
        request.setWelcomeVoiceEnable(param.getWelcomePrompt());
        request.setEnterPrompt(param.getEnterPrompt());
        request.setLeavePrompt(param.getLeavePrompt());
        request.setConfFilter(true == param.isFilter() ? 1 : 0);
        request.setRecordFlag(true == param.isRecord() ? 1 : 0);
        request.setMultiStreamFlag(true == param.isMultiStream() ? 1 : 0);
        request.setMediaType(param.getMediaType());
        request.setLanguage(param.getLanguage());
        request.setConfEncryptMode(param.getEncryptMode());
        request.setUserType(param.getUserType());
        // As in createInstantConf, the count comes from getAttendeeNum and is not derived from the
        // list built below.
        request.setNumOfAttendee(param.getAttendeeNum());
        request.setAssistantMediaParams(param.getAssistantMediaParams());
        List<ConfctrlAttendee> attendee = new ArrayList<>();
        List<TupConfECAttendeeInfo> attendeeInfo = param.getAttendees();
        for (int i = 0; attendeeInfo != null && i < attendeeInfo.size(); i++) {
            ConfctrlAttendee mAttendee = new ConfctrlAttendee();
            mAttendee.setName(attendeeInfo.get(i).getName());
            mAttendee.setIsMute(true == attendeeInfo.get(i).isMute() ? 1 : 0);
            mAttendee.setSms(attendeeInfo.get(i).getSms());
            mAttendee.setNumber(attendeeInfo.get(i).getNumber());
            mAttendee.setRole(attendeeInfo.get(i).getRole());
            mAttendee.setType(attendeeInfo.get(i).getType());
            mAttendee.setRole(attendeeInfo.get(i).getRole());
            mAttendee.setEmail(attendeeInfo.get(i).getEmail());
            mAttendee.setAcountId(attendeeInfo.get(i).getAcountId());
            attendee.add(mAttendee);
        }
        request.setAttendee(attendee);
        ConfctrlP2PTransferToConf obj = new ConfctrlP2PTransferToConf(request, ghandle);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(obj);
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        ConfctrlCreateConfHandle.Response response = jsonIf.getIfGson().fromJson(json,
                ConfctrlCreateConfHandle.Response.class);
        if (response.result == 0) {
            setConfHandle(response.param.conf_handle);
            TupConfManager.getIns().putConfToMap(this);
        } else {
            Log.e("huawei sdk", "P2p transfer to conf is failed. result = " + response.result);
        }
        return response.result;
    }

    /**
     * Delay conference
     *
     * @param sec Extended time
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int postponeConf(int sec) {
        Log.i("huawei sdk", "postponeConf");
        // sec is passed unchanged; no range check is done on this side.
        ConfctrlPostphone param = new ConfctrlPostphone(confHandle, sec);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Postpone conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Reconnect conference attendee
     *
     * @param attendee Attendee member ID
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int recallAttendee(String attendee) {
        Log.i("huawei sdk", "recallAttendee");
        ConfctrlCallAttendee param;
        ConfctrlConfEnvType type = TupConfManager.getIns().getConfType();
        if (type == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || type == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // Same "M:T" requirement as the other attendee methods in video conference types.
            int memberM = parserMcuNum(attendee);
            int memberT = parserTerminalNum(attendee);
            ConfctrlAttendeeVc vcAttendee = new ConfctrlAttendeeVc(memberM, memberT);
            param = new ConfctrlCallAttendee(confHandle, vcAttendee);
        } else {
            param = new ConfctrlCallAttendee(attendee, confHandle);
        }
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Recall attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Reject conference
     *
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int rejectConf() {
        Log.i("huawei sdk", "rejectConf");
        ConfctrlRejectConf param = new ConfctrlRejectConf(confHandle);
        //对象转换为json字符串
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        //json字符串转换为对象
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Reject conf is failed. result = " + response.getResult());
        }
        // Removal from the manager map happens even when rejecting fails.
        TupConfManager.getIns().removeConfFromMap(this);
        return response.getResult();
    }

    /**
     * Release chairman
     *
     * @param attendeeMember Attendee member
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int releaseChairman(String attendeeMember) {
        Log.i("huawei sdk", "releaseChairman");
        // attendeeMember is passed unchanged in every conference type; no "M:T" split is done
        // here.
        ConfctrlReleaseChairman param = new ConfctrlReleaseChairman(confHandle, attendeeMember);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Release chairman is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Remove attendee
     *
     * @param attendee Attendee member<br />
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int removeAttendee(String attendee) {
        Log.i("huawei sdk", "removeAttendee");
        ConfctrlRemoveAttendee param;
        ConfctrlConfEnvType type = TupConfManager.getIns().getConfType();
        if (type == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || type == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // Same "M:T" requirement as the other attendee methods in video conference types.
            int memberM = parserMcuNum(attendee);
            int memberT = parserTerminalNum(attendee);
            ConfctrlAttendeeVc vcAttendee = new ConfctrlAttendeeVc(memberM, memberT);
            param = new ConfctrlRemoveAttendee(confHandle, vcAttendee);
        } else {
            param = new ConfctrlRemoveAttendee(confHandle, attendee);
        }
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Remove attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Request chairman
     *
     * @param attendee Attendee member
     * @param password Conference password, used for video conference
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int requestChairman(String attendee, String password) {
        Log.i("huawei sdk", "requestChairman");
        // attendee and password are passed unchanged whatever the conference type.
        ConfctrlRequestChairman param = new ConfctrlRequestChairman(attendee, confHandle, password);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Request chairman is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Request conference rights
     *
     * @param queryHandsupId Hand up ID
     * @param confPassword   Conference password
     * @param password       Personal password
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int requestConfRight(String queryHandsupId, String confPassword, String password) {
        Log.i("huawei sdk", "requestConfRight");
        // The constructor order (password, confPassword, handle, queryHandsupId) differs from this
        // method's parameter order. Keep the two passwords in this order when editing.
        ConfctrlRequestConfctrlRight param = new ConfctrlRequestConfctrlRight(password, confPassword, confHandle, queryHandsupId);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "request conf right failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Delay conference
     *
     * @param sec Extended time
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int rostponeConf(int sec) {
        Log.i("huawei sdk", "rostponeConf");
        // Builds the same postpone request as postponeConf, with sec passed unchanged.
        ConfctrlPostphone param = new ConfctrlPostphone(confHandle, sec);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Postpone conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Set broadcast status, used for video conference
     *
     * @param broadcast Whether to set the current terminal to broadcast mode
     */
    public void setBroadcast(boolean broadcast) {
        // Only local state changes here; broadcastAttendee is the method that sends a request.
        this.isBroadcast = broadcast;
    }

    /**
     * Set call ID, used for video conference
     *
     * @param callID terminal CallID
     */
    public void setCallID(int callID) {
        this.callID = callID;
    }

    /**
     * Set main chairman M number
     *
     * @param chairmanM Chairman M
     */
    public void setChairmanM(int chairmanM) {
        this.chairmanM = chairmanM;
    }

    /**
     * Set main chairman T number
     *
     * @param chairmanT Chairman T
     */
    public void setChairmanT(int chairmanT) {
        this.chairmanT = chairmanT;
    }

    /**
     * Set conference handle
     *
     * @param confHandle Conference handle
     */
    void setConfHandle(int confHandle) {
        // Package-private. In this class it is called only after a result of 0 from create, access
        // or transfer.
        this.confHandle = confHandle;
    }

    /**
     * 设置会议信息
     *
     * @param confInfo TupConfInfo
     */
    public void setConfInfo(TupConfInfo confInfo) {
        this.confInfo = confInfo;
    }

    /**
     * Set conference lock status
     *
     * @param confLock Conference lock status
     */
    public void setConfLock(boolean confLock) {
        // Only local state changes here; lockConf is the method that sends a request.
        this.isConfLock = confLock;
    }

    /**
     * Set conference mode, used for multimedia conference
     *
     * @param confMode Conference mode
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int setConfMode(ConfctrlConfMode confMode) {
        Log.i("huawei sdk", "setConfMode");
        // confMode is passed as given; null is not checked here.
        ConfctrlSetConfMode param = new ConfctrlSetConfMode(confHandle, confMode);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Set conf mode is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Set conference mute status
     *
     * @param confMute Conference mute status
     */
    public void setConfMute(boolean confMute) {
        // Only local state changes here; muteConf is the method that sends a request.
        this.isConfMute = confMute;
    }

    /**
     * Set whether the conference is recording
     *
     * @param confRecord Conference recording status
     */
    public void setConfRecord(boolean confRecord) {
        this.isConfRecord = confRecord;
    }

    /**
     * Set chairman status
     *
     * @param chairman Chairman status
     */
    public void setHasChairman(boolean chairman) {
        this.hasChairman = chairman;
    }

    /**
     * Set remaining time
     *
     * @param remainingTime Remaining time
     */
    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    /**
     * Set user M number
     *
     * @param userM Attendee M
     */
    public void setUserM(int userM) {
        this.userM = userM;
    }

    /**
     * Set participant role
     *
     * @param userRole Participant role
     */
    public void setUserRole(ConfctrlConfRole userRole) {
        this.userRole = userRole;
    }

    /**
     * Set user T number
     *
     * @param userT Attendee T number<br />
     */
    public void setUserT(int userT) {
        this.userT = userT;
    }

    /**
     * Subscribe conference information
     *
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int subscribeConfInfo() {
        Log.i("huawei sdk", "subscribeConfInfo");
        // Subscribes using the current handle, so it needs a handle from a successful create,
        // access or transfer first.
        ConfctrlSubscribe param = new ConfctrlSubscribe(confHandle);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Subscribe conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Upgrade call to multimedia conference, used for multimedia conference control
     *
     * @param mediaType   Media type
     * @param assistantId Data collaboration assistant ID
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int upgradeConf(int mediaType, String assistantId) {
        Log.i("huawei sdk", "upgradeConf");
        // mediaType and assistantId are passed unchanged inside the add-media wrapper.
        ConfctrlAddMedia confctrlAddMedia = new ConfctrlAddMedia(mediaType, assistantId);
        ConfctrlUpgradeConf param = new ConfctrlUpgradeConf(confctrlAddMedia, confHandle);
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Upgrade conf is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    /**
     * Watch attendee
     *
     * @param attendee Attendee member ID
     * @return A positive value indicates success, negative value indicates failure, succeed when return 0
     */
    public int watchAttendee(String attendee) {
        Log.i("huawei sdk", "watchAttendee");
        ConfctrlWatchAttendee param;
        ConfctrlConfEnvType confType = TupConfManager.getIns().getConfType();
        if (confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_HOSTED_VC
                || confType == ConfctrlConfEnvType.CONFCTRL_E_CONF_ENV_ON_PREMISE_VC) {
            // Same "M:T" requirement as the other attendee methods in video conference types.
            int memberM = parserMcuNum(attendee);
            int memberT = parserTerminalNum(attendee);
            ConfctrlAttendeeVc vcAttendee = new ConfctrlAttendeeVc(memberM, memberT);
            param = new ConfctrlWatchAttendee(confHandle, vcAttendee);
        } else {
            param = new ConfctrlWatchAttendee(confHandle, attendee);
        }
        String json = jsonIf.getIfGson().toJson(param);
        json = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(json, TUPCommonResponse.class);
        if (response.getResult() != 0) {
            Log.e("huawei sdk", "Watch attendee is failed. result = " + response.getResult());
        }
        return response.getResult();
    }

    public int accessConf(String confId) {
        Log.i("huawei sdk", "accessConf");
        // This overload always builds the confId form of the request, even when the manager
        // reports a video conference type.
        ConfctrlCreateConfHandle request = new ConfctrlCreateConfHandle(null, confId);
        String json = jsonIf.getIfGson().toJson(request);
        json = jsonIf.getIfService().CallCMD(json);
        ConfctrlCreateConfHandle.Response response = jsonIf.getIfGson().fromJson(json,
                ConfctrlCreateConfHandle.Response.class);
        if (response.result == 0) {
            setConfHandle(response.param.conf_handle);
            TupConfManager.getIns().putConfToMap(this);
        } else {
            Log.e("huawei sdk", "Create conf handle is failed. result = " + response.result);
        }
        return response.result;
    }
    /**
     * 当前未实现此方法
     */
    public List<TupConfVCAttendeeInfo> getAttendeeList() {
        return null;
    }
    /**
     * 当前未实现此方法
     */
    public List<TupConfVCAttendeeInfo> getAttendeeNumber(List<TupConfVCAttendeeInfo> pucNumber) {
        return null;
    }

    /**
     * 当前未实现此方法
     */
    public Object getConfState() {
        return null;
    }

    /**
     * 当前未实现此方法
     */
    public int quietAttendee(String scTerminalID, Boolean mute) {
        return 0;
    }
}
