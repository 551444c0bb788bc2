/*
 * Turns flat, tag-delimited callback strings into model objects, and turns model objects back into
 * request strings. Every parse method pulls values out with extractTag, a plain indexOf search for
 * an exact opening and closing tag. Numbers are then converted in one of two ways. Lenient fields
 * go through parseIntOrDefault, which falls back to a default. Strict fields go through
 * Integer.parseInt, Integer.valueOf, Float.parseFloat or Float.valueOf, which throw
 * NumberFormatException when a tag is missing or its text is not a number. Repeated items are read
 * by appending an index to a tag name; the count comes from a count tag, from the first tag
 * sharing a prefix, or is fixed at 52. The building side walks declared fields by reflection and
 * wraps the result in a <tupCall> element, and since every member is static no state is shared
 * between calls.
 */
package mimenia;

import app.call.ConfAttendeeState;
import app.call.ConfRole;
import app.call.ConfTopology;
import app.call.EuaType;
import app.call.AppLog;
import app.call.HardwareMode;
import app.call.IpVersion;
import app.call.MediaSendMode;
import app.call.CallDecodeResult;
import app.call.CallParam;
import app.call.TupBoolean;
import app.call.PasswordEncoder;
import app.call.CallType;
import app.call.DesktopShareMode;
import app.call.MediaTransType;

import model.ConfDetail;
import model.StreamInfo;
import model.AudioStreamInfo;
import model.CallParties;
import model.ConfAttendeesResult;
import model.ConfSpeakers;
import model.ConfMsgResult;
import model.MediaXConfInfo;
import model.ConfBaseSummary;
import model.ConfCallMedia;
import model.ConfPasscodeInfo;
import model.ConfResult;
import model.ConfMediaInfo;
import model.ConfStateInfo;
import model.AttendeeInfo;
import model.ConfIdState;
import model.ConfMediaResult;
import model.ContactEntry;
import model.AttendeeListInfo;
import model.DataConfInfo;
import model.ConfBaseInfo;
import model.CallMediaInfo;
import model.ConfCallResult;
import model.HdCodecInfo;
import model.IpAddressInfo;
import model.SipAccountInfo;
import model.ContactPack;
import model.CallStateInfo;
import model.ConfUserState;
import model.CameraInfo;
import model.MsgStatus;
import model.RegisterState;
import model.AccessCodeEntry;
import model.AudioStreamProtocols;
import model.AccountFlag;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 内部 XML 解析/构建器。纯静态 util；按标签抽取字段解析回调 XML，反射字段构建请求 XML。
 */
public final class TupXmlParser {

    /* ----- hand-parse detail classes -------------------------------------- */
    public static ConfIdState parseConfIdAndState(String xml) {
        // ConfId is read leniently and becomes 0 when absent or non-numeric. State goes through
        // Integer.parseInt, so a missing <State> tag yields an empty string and a
        // NumberFormatException that reaches the caller. The parsed number is passed to
        // TupBoolean.fromCode unchanged.
        ConfIdState cs = new ConfIdState();
        cs.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        int v = Integer.parseInt(TupXmlParser.extractTag(xml, "<State>", "</State>", ""));
        cs.setState(TupBoolean.fromCode(v));
        return cs;
    }

    /**
     * Same extraction as parseConfIdAndState, but filling a ConfStateInfo. ConfId falls back to 0,
     * while State must be present and numeric or Integer.parseInt throws.
     */
    public static ConfStateInfo parseConfStateInfo(String xml) {
        ConfStateInfo csi = new ConfStateInfo();
        csi.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        int v = Integer.parseInt(TupXmlParser.extractTag(xml, "<State>", "</State>", ""));
        csi.setState(TupBoolean.fromCode(v));
        return csi;
    }

    /**
     * Copies conference identity, text fields and numeric type fields out of one callback. ConfId
     * and CallId are lenient and default to 0. The other six integers are parsed with
     * Integer.parseInt, so the callback must carry every one of them with numeric text or the
     * whole parse throws. Each absent string tag simply becomes the empty string.
     */
    public static MediaXConfInfo parseMediaXConfInfo(String xml) {
        MediaXConfInfo info = new MediaXConfInfo();
        info.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        info.setCallId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<CallId>", "</CallId>", ""), 0));
        info.setGroupUri(TupXmlParser.extractTag(xml, "<GroupUri>", "</GroupUri>", ""));
        info.setConfIndex(TupXmlParser.extractTag(xml, "<ConfIndex>", "</ConfIndex>", ""));
        // From here on each numeric tag is parsed strictly. The first one missing throws, and the
        // partly filled info object is never returned.
        info.setConfMediaType(Integer.parseInt(TupXmlParser.extractTag(xml, "<ConfMediaType>", "</ConfMediaType>", "")));
        info.setConfMode(Integer.parseInt(TupXmlParser.extractTag(xml, "<ConfMode>", "</ConfMode>", "")));
        info.setConfRole(Integer.parseInt(TupXmlParser.extractTag(xml, "<ConfRole>", "</ConfRole>", "")));
        // The subject comes from the <acSubject> tag even though the setter has a different name.
        // Tag literals must follow what the callback emits, not the model's naming.
        info.setSubject(TupXmlParser.extractTag(xml, "<acSubject>", "</acSubject>", ""));
        info.setUsmIncorpMediaxConf(Integer.parseInt(TupXmlParser.extractTag(xml, "<USMIncorpMediaxConf>", "</USMIncorpMediaxConf>", "")));
        info.setMediaXConfType(TupXmlParser.extractTag(xml, "<MediaXConfType>", "</MediaXConfType>", ""));
        info.setMediaXConfAddress(TupXmlParser.extractTag(xml, "<MediaXConfAddress>", "</MediaXConfAddress>", ""));
        info.setMediaXConfId(TupXmlParser.extractTag(xml, "<MediaXConfID>", "</MediaXConfID>", ""));
        info.setMediaXConfPasscode(TupXmlParser.extractTag(xml, "<MediaXConfPasscode>", "</MediaXConfPasscode>", ""));
        // The lowercase 't' in this tag literal matters: indexOf is case-sensitive, so a
        // differently cased tag would not match and the token would read as the empty string.
        info.setMediaXConfToken(TupXmlParser.extractTag(xml, "<MediaXConftoken>", "</MediaXConftoken>", ""));
        info.setMediaXDataConfTmpToken(TupXmlParser.extractTag(xml, "<MediaXDataConfTmpToken>", "</MediaXDataConfTmpToken>", ""));
        info.setMediaXConfAccessNumber(TupXmlParser.extractTag(xml, "<MediaXConfAccessNumber>", "</MediaXConfAccessNumber>", ""));
        info.setMediaXConfSubject(TupXmlParser.extractTag(xml, "<MediaXConfSubject>", "</MediaXConfSubject>", ""));
        info.setMediaXConfRole(Integer.parseInt(TupXmlParser.extractTag(xml, "<MediaXConfRole>", "</MediaXConfRole>", "")));
        info.setMediaXConfMediaTypes(Integer.parseInt(TupXmlParser.extractTag(xml, "<MediaXConfMediaTypes>", "</MediaXConfMediaTypes>", "")));
        return info;
    }

    /**
     * All three numbers are lenient: a missing or malformed ConfId, CallId or Result each becomes
     * 0. A caller therefore sees 0 both when Result was sent as 0 and when it was absent.
     */
    public static ConfCallResult parseConfCallResult(String xml) {
        ConfCallResult r = new ConfCallResult();
        r.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        r.setCallId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<CallId>", "</CallId>", ""), 0));
        r.setResult(parseIntOrDefault(TupXmlParser.extractTag(xml, "<Result>", "</Result>", ""), 0));
        return r;
    }

    /**
     * ConfId and Result default to 0, but ConfMediaType is parsed strictly and throws
     * NumberFormatException when its tag is absent or non-numeric.
     */
    public static ConfMediaResult parseConfResultMedia(String xml) {
        ConfMediaResult r = new ConfMediaResult();
        r.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        r.setResult(parseIntOrDefault(TupXmlParser.extractTag(xml, "<Result>", "</Result>", ""), 0));
        r.setConfMediaType(Integer.parseInt(TupXmlParser.extractTag(xml, "<ConfMediaType>", "</ConfMediaType>", "")));
        return r;
    }

    /**
     * Wraps the raw text of the single <Attendees> element as a one-element list; the text is not
     * split into separate attendees. A missing tag still produces a list holding one empty string,
     * not an empty list.
     */
    public static ConfAttendeesResult parseConfAttendeesResult(String xml) {
        ConfAttendeesResult r = new ConfAttendeesResult();
        java.util.List<String> list = new java.util.ArrayList<>();
        r.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        r.setResult(parseIntOrDefault(TupXmlParser.extractTag(xml, "<Result>", "</Result>", ""), 0));
        list.add(TupXmlParser.extractTag(xml, "<Attendees>", "</Attendees>", ""));
        r.setAttendees(list);
        return r;
    }

    /**
     * Reads AttendeeCount first. It is 0 when missing, and a count of 0 or a negative count skips
     * the loop and leaves an empty list. For each index i from 0 to count-1 it looks up tags with
     * i appended, so attendee 1 lives in <AttendeeNumber1>, <Role1> and so on. Role, State, Right,
     * AttendeeID and ulShare are parsed strictly for every index, so one attendee missing any of
     * them aborts the whole result with NumberFormatException.
     */
    public static AttendeeListInfo parseAttendeeList(String xml) {
        AttendeeListInfo listInfo = new AttendeeListInfo();
        java.util.List<AttendeeInfo> list = new java.util.ArrayList<>();
        listInfo.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        listInfo.setAttendeeCount(parseIntOrDefault(TupXmlParser.extractTag(xml, "<AttendeeCount>", "</AttendeeCount>", ""), 0));
        for (int i = 0; i < listInfo.getAttendeeCount(); i++) {
            AttendeeInfo att = new AttendeeInfo();
            // Each tag literal ends with '>' right after the index, so <AttendeeNumber1> does not
            // match inside <AttendeeNumber10>. Indexes of two or more digits are therefore found
            // without collisions.
            att.setNumber(TupXmlParser.extractTag(xml, "<AttendeeNumber" + i + ">",
                  "</AttendeeNumber" + i + ">", ""));
            att.setFullNumber(TupXmlParser.extractTag(xml, "<AttendeeFullNumber" + i + ">",
                "</AttendeeFullNumber" + i + ">", ""));
            att.setRole(ConfRole.fromCode(Integer.parseInt(
                  TupXmlParser.extractTag(xml, "<Role" + i + ">", "</Role" + i + ">", ""))));
            att.setState(ConfAttendeeState.fromCode(Integer.parseInt(
                  TupXmlParser.extractTag(xml, "<State" + i + ">", "</State" + i + ">", ""))));
            att.setRight(Integer.parseInt(TupXmlParser.extractTag(xml, "<Right" + i + ">",
                "</Right" + i + ">", "")));
            att.setAttendeeId(Integer.parseInt(TupXmlParser.extractTag(xml, "<AttendeeID" + i + ">",
                "</AttendeeID" + i + ">", "")));
            att.setLinkDesktop(TupXmlParser.extractTag(xml, "<LinkDesktop" + i + ">", "</LinkDesktop" + i + ">", ""));
            att.setLinkIpPhone(TupXmlParser.extractTag(xml, "<LinkIPPhone" + i + ">", "</LinkIPPhone" + i + ">", ""));
            att.setName(TupXmlParser.extractTag(xml, "<acAttendeeName" + i + ">",
                "</acAttendeeName" + i + ">", ""));
            att.setShare(Integer.parseInt(TupXmlParser.extractTag(xml, "<ulShare" + i + ">",
                "</ulShare" + i + ">", "")));
            list.add(att);
        }
        // The list is attached only after the loop finishes. An exception in the middle leaves
        // listInfo unreturned, so the caller never sees a half-built attendee list.
        listInfo.setAttendees(list);
        return listInfo;
    }

    /**
     * CallId defaults to 0. Caller and callee numbers are copied as raw text and become empty
     * strings when absent.
     */
    public static CallParties parseCallParties(String xml) {
        CallParties p = new CallParties();
        p.setCallId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<CallId>", "</CallId>", ""), 0));
        p.setCallerNum(TupXmlParser.extractTag(xml, "<CallerNum>", "</CallerNum>", ""));
        p.setCalleeNum(TupXmlParser.extractTag(xml, "<CalleeNum>", "</CalleeNum>", ""));
        return p;
    }

    /**
     * Reads two lowercase tags, accountId and flag, and each defaults to 0 when absent or
     * malformed.
     */
    public static AccountFlag parseAccountFlag(String xml) {
        AccountFlag flag = new AccountFlag();
        flag.setAccountId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<accountId>", "</accountId>", ""), 0));
        flag.setFlag(parseIntOrDefault(TupXmlParser.extractTag(xml, "<flag>", "</flag>", ""), 0));
        return flag;
    }

    /**
     * Every numeric field here goes through parseIntOrDefault with 0, so no missing or malformed
     * tag raises NumberFormatException. Values outside the int range also collapse to 0: a start
     * time of 2147483648 fails Integer.parseInt and is stored as 0. The mixed-case
     * <ulConfCyCleType> literal must keep its exact spelling to match.
     */
    public static ConfDetail parseConfDetail(String xml) {
        ConfDetail d = new ConfDetail();
        d.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfID>", "</ulConfID>", ""), 0));
        d.setConfStartTime(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfStartTime>", "</ulConfStartTime>", ""), 0));
        d.setConfLength(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfLength>", "</ulConfLength>", ""), 0));
        d.setConfCycleType(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfCyCleType>", "</ulConfCyCleType>", ""), 0));
        d.setConfMedia(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfMedia>", "</ulConfMedia>", ""), 0));
        d.setConfMediaStatus(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfMediaStatus>", "</ulConfMediaStatus>", ""), 0));
        d.setConfState(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfState>", "</ulConfState>", ""), 0));
        d.setConfLockState(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulConfLockState>", "</ulConfLockState>", ""), 0));
        d.setConfSubject(TupXmlParser.extractTag(xml, "<acConfSubject>", "</acConfSubject>", ""));
        d.setConfAccessNumber(TupXmlParser.extractTag(xml, "<acConfAccessNumber>", "</acConfAccessNumber>", ""));
        d.setCanListen(TupXmlParser.extractTag(xml, "<acCanListen>", "</acCanListen>", ""));
        d.setMute(TupXmlParser.extractTag(xml, "<acMute>", "</acMute>", ""));
        d.setSpeaking(TupXmlParser.extractTag(xml, "<acSpeaking>", "</acSpeaking>", ""));
        d.setHandsState(TupXmlParser.extractTag(xml, "<acHandsState>", "</acHandsState>", ""));
        return d;
    }

    /** Strip package: "c.foo.Bar" -> "Bar". Only strips when a '.' is present. */
    private static String simpleName(String pkg) {
        // Splits at the last '.', so a nested class keeps its '$' part: 'a.b.Outer$Inner' becomes
        // 'Outer$Inner'.
        int idx = pkg.lastIndexOf(".");
        return idx == -1 ? pkg : pkg.substring(idx + 1);
    }

    /* ----- detail classes -------------------------------------------------- */
    public static TupCall parseTupCall(String xml) {
        // Fills a TupCall from one call-state callback using lowercase tag names. Every integer is
        // read leniently and defaults to -1 through the local len, so no numeric field here
        // throws. As long as the callback never sends -1 itself, -1 reads as 'not supplied'. The
        // tmp and str locals are reused, and each value is handed to its setter before the next
        // extraction overwrites them.
        TupCall call = new TupCall();
        int len = -1;
        // callId uses a literal -1 rather than len; both hold -1, so every integer in this method
        // shares the same default.
        int tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<callId>", "</callId>", ""), -1);
        call.setCallId(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<sipaccountId>", "</sipaccountId>", ""), len);
        call.setSipAccountID(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<callType>", "</callType>", ""), len);
        call.setCallType(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<callState>", "</callState>", ""), len);
        call.setCallState(tmp);
        // Text fields such as telNum keep their raw characters, including any surrounding
        // whitespace, and become the empty string when the tag is missing.
        String str = TupXmlParser.extractTag(xml, "<telNum>", "</telNum>", "");
        call.setTelNumber(str);
        str = TupXmlParser.extractTag(xml, "<displayName>", "</displayName>", "");
        call.setFromDisplayName(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<reasonCode>", "</reasonCode>", ""), len);
        call.setReasonCode(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isIn>", "</isIn>", ""), len);
        call.setIsIn(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isPassiveEnd>", "</isPassiveEnd>", ""), len);
        call.setIsPassiveEnd(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<alertType>", "</alertType>", ""), len);
        call.setAlertType(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isAccept>", "</isAccept>", ""), len);
        call.setIsAccept(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isTimeout>", "</isTimeout>", ""), len);
        call.setIsTimeout(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isInLocalConf>", "</isInLocalConf>", ""), len);
        call.setIsInLocalConf(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isInBridgeConf>", "</isInBridgeConf>", ""), len);
        call.setIsInBridgeConf(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<completedElsewhere>", "</completedElsewhere>", ""), len);
        call.setCompletedElsewhere(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isAutoAnswer>", "</isAutoAnswer>", ""), len);
        call.setIsAutoAnswer(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<autoAnswerTime>", "</autoAnswerTime>", ""), len);
        call.setAutoAnswerTime(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<cause>", "</cause>", ""), len);
        call.setCause(tmp);
        str = TupXmlParser.extractTag(xml, "<presetMsg>", "</presetMsg>", "");
        call.setPresetMsg(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isPaging>", "</isPaging>", ""), len);
        call.setIsPaging(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<haveSDP>", "</haveSDP>", ""), len);
        call.setHaveSDP(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isPAIHeader>", "</isPAIHeader>", ""), len);
        call.setPAIHeader(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<uriType>", "</uriType>", ""), len);
        call.setUriType(tmp);
        // Tag and setter names differ in places: <b180WithPEM> feeds setHavePEM and <isPAIHeader>
        // feeds setPAIHeader. Trace a field back to the callback by its tag literal, not by its
        // setter.
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<b180WithPEM>", "</b180WithPEM>", ""), len);
        call.setHavePEM(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isFwdCallForbidden>", "</isFwdCallForbidden>", ""), len);
        call.setIsFwdCallForbidden(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isFwdCall>", "</isFwdCall>", ""), len);
        call.setIsFwdCall(tmp);
        str = TupXmlParser.extractTag(xml, "<fwdFromNum>", "</fwdFromNum>", "");
        call.setFwdFromNum(str);
        str = TupXmlParser.extractTag(xml, "<fwdFromName>", "</fwdFromName>", "");
        call.setFwdFromName(str);
        str = TupXmlParser.extractTag(xml, "<telNumTel>", "</telNumTel>", "");
        call.setTelNumTel(str);
        str = TupXmlParser.extractTag(xml, "<disPlayNameTel>", "</disPlayNameTel>", "");
        call.setDisplayNameTel(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isShareLine>", "</isShareLine>", ""), len);
        call.setIsShareLine(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<scaLineId>", "</scaLineId>", ""), len);
        call.setScaLineId(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<bossLineId>", "</bossLineId>", ""), len);
        call.setBossLineId(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isReplace>", "</isReplace>", ""), len);
        call.setIsReplace(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<replaceId>", "</replaceId>", ""), len);
        call.setReplaceId(tmp);
        str = TupXmlParser.extractTag(xml, "<bossNum>", "</bossNum>", "");
        call.setBossNum(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<rmtCtrl>", "</rmtCtrl>", ""), len);
        call.setRmtCtrl(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<switchId>", "</switchId>", ""), len);
        call.setSwitchId(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isFocus>", "</isFocus>", ""), len);
        call.setIsFocus(tmp);
        str = TupXmlParser.extractTag(xml, "<serverConfType>", "</serverConfType>", "");
        call.setServerConfType(str);
        str = TupXmlParser.extractTag(xml, "<serverConfID>", "</serverConfID>", "");
        call.setServerConfID(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<orientType>", "</orientType>", ""), len);
        call.setOrientType(tmp);
        str = TupXmlParser.extractTag(xml, "<localAddr>", "</localAddr>", "");
        call.setLocalAddr(str);
        str = TupXmlParser.extractTag(xml, "<remoteAddr>", "</remoteAddr>", "");
        call.setRemoteAddr(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<reinvieType>", "</reinvieType>", ""), len);
        call.setReinvieType(tmp);
        // The three send-mode codes pass through MediaSendMode.fromCode, which therefore receives
        // -1 whenever one of these tags is missing or non-numeric.
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<enAudioSendMode>", "</enAudioSendMode>", ""), len);
        call.setAudioSendMode(MediaSendMode.fromCode(tmp));
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<enVideoSendMode>", "</enVideoSendMode>", ""), len);
        call.setVideoSendMode(MediaSendMode.fromCode(tmp));
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<enDataSendMode>", "</enDataSendMode>", ""), len);
        call.setDataSendMode(MediaSendMode.fromCode(tmp));
        str = TupXmlParser.extractTag(xml, "<remoteURI>", "</remoteURI>", "");
        call.setRemoteURI(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<confMediaType>", "</confMediaType>", ""), len);
        call.setConfMediaType(tmp);
        // enConfTopology likewise reaches ConfTopology.fromCode as -1 when absent.
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<enConfTopology>", "</enConfTopology>", ""), len);
        call.setConfTopology(ConfTopology.fromCode(tmp));
        str = TupXmlParser.extractTag(xml, "<confSubject>", "</confSubject>", "");
        call.setConfSubject(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<isRmtHangup>", "</isRmtHangup>", ""), len);
        call.setIsRmtHangup(tmp);
        str = TupXmlParser.extractTag(xml, "<rmtEndCallReason>", "</rmtEndCallReason>", "");
        call.setRmtEndCallReason(str);
        str = TupXmlParser.extractTag(xml, "<acGroupUri>", "</acGroupUri>", "");
        call.setGroupUri(str);
        str = TupXmlParser.extractTag(xml, "<acBindNo>", "</acBindNo>", "");
        call.setBindNo(str);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<bAutoEndPreCall>", "</bAutoEndPreCall>", ""), len);
        call.setAutoEndPreCall(tmp);
        tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulUserRegType>", "</ulUserRegType>", ""), len);
        call.setUserRegType(tmp);
        return call;
    }

    /**
     * Reads the local and remote endpoint details of a link. Every number, including both ports,
     * defaults to -1 when absent or not an integer, and both addresses default to the empty
     * string. Literals such as <localProtocal> are matched exactly as written.
     */
    public static LinkData parseLinkInfo(String xml) {
        LinkData l = new LinkData();
        l.setSendLinkResult(parseIntOrDefault(TupXmlParser.extractTag(xml, "<sendLinkResult>",
            "</sendLinkResult>", ""), -1));
        l.setLocalAddressType(parseIntOrDefault(TupXmlParser.extractTag(xml, "<localAddressType>",
            "</localAddressType>", ""), -1));
        l.setLocalAddress(TupXmlParser.extractTag(xml, "<localAddress>", "</localAddress>", ""));
        l.setLocalPort(parseIntOrDefault(TupXmlParser.extractTag(xml, "<localPort>", "</localPort>", ""), -1));
        l.setLocalProtocal(parseIntOrDefault(TupXmlParser.extractTag(xml, "<localProtocal>",
            "</localProtocal>", ""), -1));
        l.setRemoteAddressType(parseIntOrDefault(TupXmlParser.extractTag(xml, "<remoteAddressType>",
            "</remoteAddressType>", ""), -1));
        l.setRemoteAddress(TupXmlParser.extractTag(xml, "<remoteAddress>", "</remoteAddress>", ""));
        l.setRemotePort(parseIntOrDefault(TupXmlParser.extractTag(xml, "<remotePort>",
            "</remotePort>", ""), -1));
        l.setRemoteProtocal(parseIntOrDefault(TupXmlParser.extractTag(xml, "<remoteProtocal>",
            "</remoteProtocal>", ""), -1));
        return l;
    }

    /**
     * Takes only the encode and decode protocol strings of the audio stream. It reads the same
     * audioStreamInfo_ tags that parseCallStreamInfo uses, and each string is empty when its tag
     * is missing.
     */
    public static AudioStreamProtocols parseAudioStreamProtocols(String xml) {
        AudioStreamProtocols protocols = new AudioStreamProtocols();
        protocols.setEncodeProtocol(TupXmlParser.extractTag(xml, "<audioStreamInfo_encodeProtocol>",
            "</audioStreamInfo_encodeProtocol>", ""));
        protocols.setDecodeProtocol(TupXmlParser.extractTag(xml, "<audioStreamInfo_decodeProtocol>",
            "</audioStreamInfo_decodeProtocol>", ""));
        return protocols;
    }

    /**
     * Lenient throughout: accountId, regState, reasonCode and retryCountBfrSuc default to -1, and
     * the string fields default to the empty string. The registered address comes from the
     * <registedAddress> literal.
     */
    public static RegisterState parseRegisterState(String xml) {
        RegisterState r = new RegisterState();
        r.setAccountId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<accountId>", "</accountId>", ""), -1));
        r.setRegState(parseIntOrDefault(TupXmlParser.extractTag(xml, "<regState>", "</regState>", ""), -1));
        r.setReasonCode(parseIntOrDefault(TupXmlParser.extractTag(xml, "<reasonCode>", "</reasonCode>", ""), -1));
        r.setUserNum(TupXmlParser.extractTag(xml, "<userNum>", "</userNum>", ""));
        r.setTelNum(TupXmlParser.extractTag(xml, "<telNum>", "</telNum>", ""));
        r.setServer(TupXmlParser.extractTag(xml, "<server>", "</server>", ""));
        r.setRetryCountBeforeSuccess(parseIntOrDefault(TupXmlParser.extractTag(xml, "<retryCountBfrSuc>",
            "</retryCountBfrSuc>", ""), -1));
        r.setRegisteredAddress(TupXmlParser.extractTag(xml, "<registedAddress>", "</registedAddress>", ""));
        return r;
    }

    /**
     * Finds the highest camera index from the first tag beginning with '<index', then builds one
     * CameraInfo per index from 0 up to and including that number. extractTag returns the text
     * after '<index' up to the next '</index', and splitting on '>' keeps only what directly
     * follows 'index'. For example, '<index2>x</index2>' gives '2>x', then '2', and three cameras
     * with indexes 0, 1 and 2. When no such tag exists or its suffix is not a number, the method
     * returns null rather than an empty list.
     */
    public static java.util.List<CameraInfo> parseCameraList(String xml) {
        String size = TupXmlParser.extractTag(xml, "<index", "</index", "");
        // The raw extracted text, including the part after '>', is logged at verbose level before
        // it is split.
        AppLog.verbose("mimenia", size);
        String[] sizes = size.split(">");
        // With no '<index' tag the extraction is empty and splits to a single empty string, which
        // parseIntOrDefault turns into -1, selecting the null branch.
        int size2 = parseIntOrDefault(sizes[0], -1);
        if (size2 != -1) {
            java.util.List<CameraInfo> list = new java.util.ArrayList<>();
            // The bound is inclusive, so the number after '<index' acts as the highest index, not
            // as a count.
            for (int i = 0; i <= size2; i++) {
                CameraInfo info = new CameraInfo();
                String acStrName = TupXmlParser.extractTag(xml, "<strName" + i + ">",
                    "</strName" + i + ">", "");
                // An absent or non-numeric orientation is stored as -1 and a missing name as the
                // empty string. The stored index is the loop position i.
                int camOrient = parseIntOrDefault(TupXmlParser.extractTag(xml, "<cameraOrient" + i + ">",
                    "</cameraOrient" + i + ">", ""), -1);
                info.setName(acStrName);
                info.setIndex(i);
                info.setOrient(camOrient);
                list.add(info);
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Uses the same highest-index scheme as parseCameraList on the first tag starting with
     * '<msgType'. The digits between that prefix and the next '>' set the last index, and entries
     * 0 through that index are built. Since per-entry tags are named msgType0, msgType1 and so on,
     * the first of them in the text can decide the bound: '<msgType2>' gives 2 and three entries.
     * Null is returned when no numeric suffix follows the prefix.
     */
    public static java.util.List<MsgStatus> parseMsgStatusList(String xml) {
        String size = TupXmlParser.extractTag(xml, "<msgType", "</msgType", "");
        AppLog.verbose("mimenia", size);
        String[] sizes = size.split(">");
        int size2 = parseIntOrDefault(sizes[0], -1);
        if (size2 != -1) {
            java.util.List<MsgStatus> list = new java.util.ArrayList<>();
            for (int i = 0; i <= size2; i++) {
                // Every count in the entry defaults to -1 and the subscriber to the empty string,
                // so absent indexes still yield a MsgStatus in the list.
                MsgStatus status = new MsgStatus();
                int msgType = parseIntOrDefault(TupXmlParser.extractTag(xml, "<msgType" + i + ">",
                    "</msgType" + i + ">", ""), -1);
                int newMsgNum = parseIntOrDefault(
                    TupXmlParser.extractTag(xml, "<newMsgNum" + i + ">",
                      "</newMsgNum" + i + ">", ""), -1);
                int oldMsgNum = parseIntOrDefault(TupXmlParser.extractTag(xml,
                    "<oldMsgNum" + i + ">",
                      "</oldMsgNum" + i + ">", ""), -1);
                int newEmgMsgNum = parseIntOrDefault(
                    TupXmlParser.extractTag(xml, "<newEmgMsgNum" + i + ">",
                      "</newEmgMsgNum" + i + ">", ""), -1);
                int oldEmgMsgNum = parseIntOrDefault(
                    TupXmlParser.extractTag(xml, "<oldEmgMsgNum" + i + ">",
                      "</oldEmgMsgNum" + i + ">", ""), -1);
                String acStrSubscriber = TupXmlParser.extractTag(xml,
                    "<subscriber" + i + ">", "</subscriber" + i + ">", "");
                status.setMsgType(msgType);
                status.setNewMsgNum(newMsgNum);
                status.setOldMsgNum(oldMsgNum);
                status.setNewEmgMsgNum(newEmgMsgNum);
                status.setOldEmgMsgNum(oldEmgMsgNum);
                status.setSubscriber(acStrSubscriber);
                list.add(status);
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Always returns exactly 52 entries, one for each index 0 to 51, however many indexed tags the
     * text holds. An index with no tags still produces an entry whose right and register are -1
     * and whose two codes are empty strings.
     */
    public static java.util.List<AccessCodeEntry> parseAccessCodeList(String xml) {
        java.util.List<AccessCodeEntry> list = new java.util.ArrayList<>();
        // The fixed bound is not derived from the input; any tags with an index of 52 or higher
        // are never looked up.
        for (int i = 0; i < 52; i++) {
            AccessCodeEntry entry = new AccessCodeEntry();
            int key = parseIntOrDefault(TupXmlParser.extractTag(xml, "<Right" + i + ">",
                "</Right" + i + ">", ""), -1);
            int value = parseIntOrDefault(TupXmlParser.extractTag(xml, "<Register" + i + ">",
                "</Register" + i + ">", ""), -1);
            String accessCode = TupXmlParser.extractTag(xml, "<ActiveAccessCode"
                + i + ">", "</ActiveAccessCode" + i + ">", "");
            String deAccessCode = TupXmlParser.extractTag(xml, "<DeactiveAccessCode"
                + i + ">", "</DeactiveAccessCode" + i + ">", "");
            entry.setRight(key);
            entry.setRegister(value);
            entry.setActiveAccessCode(accessCode);
            entry.setDeactiveAccessCode(deAccessCode);
            list.add(entry);
        }
        return list;
    }

    /**
     * Reads the conference-level fields leniently, with numbers defaulting to -1. It then always
     * builds 52 CallParam entries from <user_entity i> and <user_state i> for i from 0 to 51,
     * independent of conf_user_count. Slots with no tags carry an empty name and value -1, so code
     * that needs only real users has to rely on the count or skip empty names.
     */
    public static ConfUserState parseConfUserState(String xml) {
        ConfUserState cs = new ConfUserState();
        java.util.List<CallParam> list = new java.util.ArrayList<>();
        cs.setConfState(parseIntOrDefault(TupXmlParser.extractTag(xml, "<conf_state>", "</conf_state>", ""), -1));
        cs.setConfEntity(TupXmlParser.extractTag(xml, "<conf_entity>", "</conf_entity>", ""));
        cs.setConfSubject(TupXmlParser.extractTag(xml, "<conf_subject>", "</conf_subject>", ""));
        cs.setMaxUserCount(parseIntOrDefault(TupXmlParser.extractTag(xml, "<conf_maxuser_count>",
            "</conf_maxuser_count>", ""), -1));
        cs.setUserCount(parseIntOrDefault(TupXmlParser.extractTag(xml, "<conf_user_count>",
            "</conf_user_count>", ""), -1));
        for (int i = 0; i < 52; i++) {
            CallParam p = new CallParam();
            String key = TupXmlParser.extractTag(xml, "<user_entity" + i + ">",
                "</user_entity" + i + ">", "");
            int value = parseIntOrDefault(TupXmlParser.extractTag(xml, "<user_state"
                + i + ">", "</user_state" + i + ">", ""), -1);
            p.setName(key);
            p.setValue(value);
            list.add(p);
        }
        cs.setUsers(list);
        return cs;
    }

    /**
     * Same inclusive highest-index scheme as parseCameraList, keyed on the first tag starting with
     * '<historyNum'. '<historyNum1>' yields indexes 0 and 1 and a list of two strings. A missing
     * entry becomes an empty string in the list, and null is returned when no numeric suffix
     * follows the prefix.
     */
    public static java.util.List<String> parseHistoryNumbers(String xml) {
        String size = TupXmlParser.extractTag(xml, "<historyNum", "</historyNum", "");
        AppLog.verbose("mimenia", size);
        String[] sizes = size.split(">");
        int size2 = parseIntOrDefault(sizes[0], -1);
        if (size2 != -1) {
            java.util.List<String> list = new java.util.ArrayList<>();
            for (int i = 0; i <= size2; i++) {
                String historyNum = TupXmlParser.extractTag(xml,
                    "<historyNum" + i + ">", "</historyNum" + i + ">", "");
                list.add(historyNum);
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * The password text is read first and then replaced in the object by the result of
     * PasswordEncoder.encode, so getPassword afterwards returns whatever encode produced.
     * passwordLen is taken from its own tag with default 0 and is not computed from either string.
     * The eEUAType code defaults to 0 before going to EuaType.fromCode.
     */
    public static SipAccountInfo parseSipAccountInfo(String xml) {
        SipAccountInfo info = new SipAccountInfo();
        info.setAddress(TupXmlParser.extractTag(xml, "<address>", "</address>", ""));
        info.setUserName(TupXmlParser.extractTag(xml, "<userName>", "</userName>", ""));
        info.setPassword(TupXmlParser.extractTag(xml, "<password>", "</password>", ""));
        // encode receives the empty string when the <password> tag is absent.
        String pwd = PasswordEncoder.encode(info.getPassword());
        info.setPassword(pwd);
        info.setPasswordLength(parseIntOrDefault(TupXmlParser.extractTag(xml, "<passwordLen>",
            "</passwordLen>", ""), 0));
        info.setFilePath(TupXmlParser.extractTag(xml, "<filePath>", "</filePath>", ""));
        info.setVersion(TupXmlParser.extractTag(xml, "<version>", "</version>", ""));
        info.setDnValue(TupXmlParser.extractTag(xml, "<acDNValue>", "</acDNValue>", ""));
        int tmp = parseIntOrDefault(TupXmlParser.extractTag(xml, "<eEUAType>", "</eEUAType>", ""), 0);
        info.setEuaType(EuaType.fromCode(tmp));
        return info;
    }

    /**
     * All four header numbers and each entry's two numbers are parsed strictly, so any missing or
     * non-numeric tag throws NumberFormatException. contactCount drives the loop over indexes 0 to
     * count-1, reading <d i> into data, <a i> into kind and <c i> into flags. Entries are appended
     * to the list returned by getContacts() instead of a new list being set, so they reach the
     * pack only through that returned list.
     */
    public static ContactPack parseContactPack(String xml) {
        ContactPack pack = new ContactPack();
        pack.setSipAccountId(Integer.parseInt(extractTag(xml, "<sipAccountId>", "</sipAccountId>", "")));
        pack.setContactCount(Integer.parseInt(extractTag(xml, "<contactCount>", "</contactCount>", "")));
        pack.setLastPack(Integer.parseInt(extractTag(xml, "<isLastPack>", "</isLastPack>", "")));
        pack.setErrorCode(Integer.parseInt(extractTag(xml, "<errorCode>", "</errorCode>", "")));
        java.util.List<ContactEntry> list = pack.getContacts();
        // A contactCount of 0 or less adds nothing and leaves the list as getContacts() returned
        // it.
        for (int i = 0; i < pack.getContactCount(); i++) {
            ContactEntry cInfo = new ContactEntry();
            cInfo.setData(extractTag(xml, "<d" + i + ">", "</d" + i + ">", ""));
            cInfo.setKind(Integer.parseInt(extractTag(xml, "<a" + i + ">", "</a" + i + ">", "")));
            cInfo.setFlags(Integer.parseInt(extractTag(xml, "<c" + i + ">", "</c" + i + ">", "")));
            list.add(cInfo);
        }
        return pack;
    }

    /**
     * Reads a strict callId and media type, then maps the type to a decode result. 2 gives
     * CALL_E_DECODE_SUCCESS_VIDEO and 3 gives CALL_E_DECODE_SUCCESS_DATA. Any other number logs
     * 'error mediaType!' and leaves the result at NotSet. For example,
     * <enMeidaType>3</enMeidaType> produces the data result. The tag literal is spelled
     * enMeidaType and must stay so to match.
     */
    public static CallMediaInfo parseCallMediaInfo(String xml) {
        CallMediaInfo mediaInfo = new CallMediaInfo();
        CallDecodeResult enDecodeResult = CallDecodeResult.NotSet;
        mediaInfo.setCallId(Integer.parseInt(extractTag(xml, "<callId>", "</callId>", "")));

        int enMeidaType = Integer.parseInt(extractTag(xml, "<enMeidaType>", "</enMeidaType>", ""));
        switch (enMeidaType) {
            case 2: {
                enDecodeResult = CallDecodeResult.CALL_E_DECODE_SUCCESS_VIDEO;
                break;
            }
            case 3: {
                enDecodeResult = CallDecodeResult.CALL_E_DECODE_SUCCESS_DATA;
                break;
            }
            default: {
                AppLog.verbose("mimenia", "error mediaType!");
            }

        }
        mediaInfo.setDecodeResult(enDecodeResult);
        return mediaInfo;
    }

    /**
     * Every numeric field is parsed strictly through Integer.valueOf, so the callback must carry
     * all of them with integer text or the method throws NumberFormatException. The first group of
     * tags is searched with the literal text 'callStateInfo/' inside the tag name, for example
     * '<callStateInfo/callId>'. These are plain string searches, not paths into nested elements.
     */
    public static CallStateInfo parseCallStateInfo(String xml) {
        CallStateInfo info = new CallStateInfo();

        info.setSipAccountId(Integer.valueOf(extractTag(xml, "<callStateInfo/sipaccountId>", "</callStateInfo/sipaccountId>", "")).intValue());
        info.setCallId(Integer.valueOf(extractTag(xml, "<callStateInfo/callId>", "</callStateInfo/callId>", "")).intValue());
        info.setCallType(Integer.valueOf(extractTag(xml, "<callStateInfo/callType>", "</callStateInfo/callType>", "")).intValue());
        info.setCallState(Integer.valueOf(extractTag(xml, "<callStateInfo/callState>", "</callStateInfo/callState>", "")).intValue());

        info.setTelNum(extractTag(xml, "<callStateInfo/telNum>", "</callStateInfo/telNum>", ""));

        info.setRemoteUri(extractTag(xml, "<callStateInfo/remoteURI>", "</callStateInfo/remoteURI>", ""));
        info.setDisplayName(extractTag(xml, "<callStateInfo/displayName>", "</callStateInfo/displayName>", ""));
        info.setReasonCode(Integer.valueOf(extractTag(xml, "<callStateInfo/reasonCode>", "</callStateInfo/reasonCode>", "")).intValue());
        info.setIsPassiveEnd(
            Integer.valueOf(extractTag(xml, "<callStateInfo/isPassiveEnd>", "</callStateInfo/isPassiveEnd>", "")));
        info.setAlertType(
            Integer.valueOf(extractTag(xml, "<callStateInfo/alertType>", "</callStateInfo/alertType>", "")));
        info.setIsAccept(
            Integer.valueOf(extractTag(xml, "<callStateInfo/isAccept>", "</callStateInfo/isAccept>", "")));
        info.setIsTimeout(Integer.valueOf(
            extractTag(xml, "<callStateInfo/isTimeout>", "</callStateInfo/isTimeout>", "")));
        info.setIsInLocalConf(Integer.valueOf(
            extractTag(xml, "<callStateInfo/isInLocalConf>", "</callStateInfo/isInLocalConf>", "")));
        info.setIsInBridgeConf(Integer.valueOf(extractTag(xml, "<callStateInfo/isInBridgeConf>",
            "</callStateInfo/isInBridgeConf>", "")));
        info.setCompletedElsewhere(Integer.valueOf(extractTag(xml, "<callStateInfo/completedElsewhere>",
            "</callStateInfo/completedElsewhere>", "")));
        info.setIsAutoAnswer(Integer.valueOf(
            extractTag(xml, "<callStateInfo/isAutoAnswer>", "</callStateInfo/isAutoAnswer>", "")));
        info.setAutoAnswerTime(Integer.valueOf(extractTag(xml, "<callStateInfo/autoAnswerTime>",
            "</callStateInfo/autoAnswerTime>", "")));
        info.setCause(Integer.valueOf(
            extractTag(xml, "<callStateInfo/cause>", "</callStateInfo/cause>", "")));
        info.setPresetMsg(extractTag(xml, "<callStateInfo/presetMsg>", "</callStateInfo/presetMsg>", ""));
        info.setIsPaging(Integer.valueOf(
            extractTag(xml, "<callStateInfo/isPaging>", "</callStateInfo/isPaging>", "")));
        info.setHaveSdp(Integer.valueOf(
            extractTag(xml, "<callStateInfo/haveSDP>", "</callStateInfo/haveSDP>", "")));
        info.setIsPaiHeader(Integer.valueOf(
            extractTag(xml, "<callStateInfo/isPAIHeader>", "</callStateInfo/isPAIHeader>", "")));
        // From here on the tags carry no 'callStateInfo/' prefix, so each value is taken from
        // wherever the bare tag first appears in the text.
        info.setUriType(Integer.valueOf(
            extractTag(xml, "<uriType>", "</uriType>", "")));
        info.setIsFwdCallForbidden(
            Integer.valueOf(extractTag(xml, "<isFwdCallForbidden>", "</isFwdCallForbidden>", "")));
        info.setIsFwdCall(Integer.valueOf(
            extractTag(xml, "<isFwdCall>", "</isFwdCall>", "")));
        info.setFwdFromNum(extractTag(xml, "<fwdFromNum>", "</fwdFromNum>", ""));
        info.setFwdFromName(extractTag(xml, "<fwdFromName>", "</fwdFromName>", ""));
        info.setTelNumTel(extractTag(xml, "<telNumTel>", "</telNumTel>", ""));
        info.setDisplayNameTel(extractTag(xml, "<disPlayNameTel>", "</disPlayNameTel>", ""));
        info.setIsShareLine(Integer.valueOf(
            extractTag(xml, "<isShareLine>", "</isShareLine>", "")));
        info.setScaLineId(Integer.valueOf(
            extractTag(xml, "<scaLineId>", "</scaLineId>", "")));
        info.setBossLineId(Integer.valueOf(
            extractTag(xml, "<bossLineId>", "</bossLineId>", "")));
        info.setIsReplace(Integer.valueOf(
            extractTag(xml, "<isReplace>", "</isReplace>", "")));
        info.setReplaceId(Integer.valueOf(
            extractTag(xml, "<replaceId>", "</replaceId>", "")));
        info.setBossNum(extractTag(xml, "<bossNum>", "</bossNum>", ""));
        info.setRmtCtrl(Integer.valueOf(
            extractTag(xml, "<rmtCtrl>", "</rmtCtrl>", "")).intValue());
        info.setSwitchId(Integer.valueOf(
            extractTag(xml, "<switchId>", "</switchId>", "")).intValue());
        info.setIsFocus(Integer.valueOf(
            extractTag(xml, "<isFocus>", "</isFocus>", "")).intValue());
        info.setServerConfType(extractTag(xml, "<serverConfType>", "</serverConfType>", ""));
        info.setServerConfId(extractTag(xml, "<serverConfID>", "</serverConfID>", ""));
        info.setOrientType(Integer.valueOf(
            extractTag(xml, "<orientType>", "</orientType>", "")).intValue());
        info.setLocalAddr(extractTag(xml, "<localAddr>", "</localAddr>", ""));
        info.setRemoteAddr(extractTag(xml, "<remoteAddr>", "</remoteAddr>", ""));

        info.setAudioSendMode(Integer.valueOf(
            extractTag(xml, "<enAudioSendMode>", "</enAudioSendMode>", "")).intValue());
        info.setVideoSendMode(Integer.valueOf(
            extractTag(xml, "<enVideoSendMode>", "</enVideoSendMode>", "")).intValue());
        info.setDataSendMode(Integer.valueOf(
            extractTag(xml, "<enDataSendMode>", "</enDataSendMode>", "")).intValue());
        info.setConfMediaType(Integer.valueOf(
            extractTag(xml, "<confMediaType>", "</confMediaType>", "")).intValue());
        info.setConfTopology(Integer.valueOf(
            extractTag(xml, "<enConfTopology>", "</enConfTopology>", "")).intValue());
        info.setIsRmtLyncTerminal(Integer.valueOf(
            extractTag(xml, "<isRmtLyncTerminal>", "</isRmtLyncTerminal>", "")).intValue());
        return info;
    }

    /**
     * Builds a CallStateInfo carrying call-level flags plus separate audio, video and data stream
     * statistics. Each stream is filled from tags sharing an audioStreamInfo_, videoStreamInfo_ or
     * dataStreamInfo_ prefix and is attached once filled. Every numeric field is strict, including
     * the float loss, jitter and delay figures, so one absent statistic aborts the parse with
     * NumberFormatException.
     */
    public static CallStateInfo parseCallStreamInfo(String xml) {
        CallStateInfo callStateInfo = new CallStateInfo();
        AudioStreamInfo aStream = new AudioStreamInfo();
        StreamInfo vStream = new StreamInfo();
        StreamInfo dStream = new StreamInfo();

        // bIsIn and bIsEndCall are converted through TupBoolean.fromCode. The SRTP flags further
        // down pass through MediaTransType.fromCode in the same way.
        callStateInfo.setIsIn(TupBoolean.fromCode(Integer.valueOf(
            extractTag(xml, "<bIsIn>", "</bIsIn>", "")).intValue()));
        callStateInfo.setIsEndCall(TupBoolean.fromCode(Integer.valueOf(
            extractTag(xml, "<bIsEndCall>", "</bIsEndCall>", "")).intValue()));

        callStateInfo.setLocalIp(extractTag(xml, "<aclocalIp>", "</aclocalIp>", ""));
        callStateInfo.setRemoteNum(extractTag(xml, "<acRemoteNum>", "</acRemoteNum>", ""));
        callStateInfo.setLocalNum(extractTag(xml, "<acLocalNum>", "</acLocalNum>", ""));
        callStateInfo.setCtValue(Integer.valueOf(
            extractTag(xml, "<ctValue>", "</ctValue>", "")).intValue());

        aStream.setIsCalling(TupBoolean.fromCode(Integer.valueOf(
            extractTag(xml, "<audioStreamInfo_bIsCalling>",
            "</audioStreamInfo_bIsCalling>", "")).intValue()));

        aStream.setEncodeProtocol(extractTag(xml, "<audioStreamInfo_encodeProtocol>",
            "</audioStreamInfo_encodeProtocol>", ""));
        aStream.setDecodeProtocol(extractTag(xml, "<audioStreamInfo_decodeProtocol>",
            "</audioStreamInfo_decodeProtocol>", ""));
        aStream.setChannelId(Integer.valueOf(
            extractTag(xml, "<audioStreamInfo_channelId>",
            "</audioStreamInfo_channelId>", "")).intValue());
        aStream.setSendBitRate(Integer.valueOf(
            extractTag(xml, "<audioStreamInfo_sendBitRate>",
            "</audioStreamInfo_sendBitRate>", "")).intValue());
        aStream.setRecvBitRate(Integer.valueOf(
            extractTag(xml, "<audioStreamInfo_recvBitRate>",
            "</audioStreamInfo_recvBitRate>", "")).intValue());
        // Float.valueOf accepts forms such as '0.05', '1e-2' or 'NaN', but an empty string from a
        // missing tag throws.
        aStream.setSendLossFraction(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_sendLossFraction>",
            "</audioStreamInfo_sendLossFraction>", "")).floatValue());
        aStream.setSendNetLossFraction(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_sendNetLossFraction>",
            "</audioStreamInfo_sendNetLossFraction>", "")).floatValue());
        aStream.setSendJitter(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_sendJitter>",
            "</audioStreamInfo_sendJitter>", "")).floatValue());
        aStream.setSendDelay(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_sendDelay>",
            "</audioStreamInfo_sendDelay>", "")).floatValue());
        aStream.setRecvTotalLostPacket(Integer.valueOf(
            extractTag(xml, "<audioStreamInfo_recvTotalLostPacket>",
            "</audioStreamInfo_recvTotalLostPacket>", "")).intValue());
        aStream.setRecvLossFraction(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_recvLossFraction>",
            "</audioStreamInfo_recvLossFraction>", "")));
        aStream.setRecvNetLossFraction(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_recvNetLossFraction>",
            "</audioStreamInfo_recvNetLossFraction>", "")));
        aStream.setRecvJitter(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_recvJitter>",
            "</audioStreamInfo_recvJitter>", "")));
        aStream.setRecvDelay(Float.valueOf(
            extractTag(xml, "<audioStreamInfo_recvDelay>",
            "</audioStreamInfo_recvDelay>", "")));
        aStream.setSrtp(MediaTransType.fromCode(Integer.valueOf(
            extractTag(xml, "<audioStreamInfo_bIsSRTP>",
            "</audioStreamInfo_bIsSRTP>", "")).intValue()));

        // The audio stream is attached before the video fields are read. A later failure still
        // discards the whole CallStateInfo, because the method throws instead of returning it.
        callStateInfo.setAudioStreamInfo(aStream);

        vStream.setEncodeProtocol(extractTag(xml, "<videoStreamInfo_encodeProtocol>",
            "</videoStreamInfo_encodeProtocol>", ""));
        vStream.setDecodeProtocol(extractTag(xml, "<videoStreamInfo_decodeProtocol>",
            "</videoStreamInfo_decodeProtocol>", ""));
        vStream.setEncodeSize(extractTag(xml, "<videoStreamInfo_encodeSize>",
            "</videoStreamInfo_encodeSize>", ""));
        vStream.setDecodeSize(extractTag(xml, "<videoStreamInfo_decodeSize>",
            "</videoStreamInfo_decodeSize>", ""));
        vStream.setSendFrameRate(Integer.parseInt(extractTag(xml, "<videoStreamInfo_sendFrameRate>",
            "</videoStreamInfo_sendFrameRate>", "")));
        vStream.setRecvFrameRate(Integer.parseInt(extractTag(xml, "<videoStreamInfo_recvFrameRate>",
            "</videoStreamInfo_recvFrameRate>", "")));
        vStream.setSendBitRate(Integer.parseInt(extractTag(xml, "<videoStreamInfo_videoSendBitRate>",
            "</videoStreamInfo_videoSendBitRate>", "")));
        vStream.setRecvBitRate(Integer.parseInt(extractTag(xml, "<videoStreamInfo_videoRecvBitRate>",
            "</videoStreamInfo_videoRecvBitRate>", "")));
        vStream.setEncoderProfile(extractTag(xml, "<videoStreamInfo_encoderProfile>",
            "</videoStreamInfo_encoderProfile>", ""));
        vStream.setDecoderProfile(extractTag(xml, "<videoStreamInfo_decoderProfile>",
            "</videoStreamInfo_decoderProfile>", ""));
        vStream.setSendLossFraction(Float.parseFloat(extractTag(xml, "<videoStreamInfo_sendLossFraction>",
            "</videoStreamInfo_sendLossFraction>", "")));
        vStream.setSendJitter(Float.parseFloat(extractTag(xml, "<videoStreamInfo_sendJitter>",
            "</videoStreamInfo_sendJitter>", "")));
        vStream.setSendDelay(Float.parseFloat(extractTag(xml, "<videoStreamInfo_sendDelay>",
            "</videoStreamInfo_sendDelay>", "")));
        vStream.setRecvLossFraction(Float.parseFloat(extractTag(xml, "<videoStreamInfo_recvLossFraction>",
            "</videoStreamInfo_recvLossFraction>", "")));
        vStream.setRecvJitter(Float.parseFloat(extractTag(xml, "<videoStreamInfo_recvJitter>",
            "</videoStreamInfo_recvJitter>", "")));
        vStream.setRecvDelay(Float.parseFloat(extractTag(xml, "<videoStreamInfo_recvDelay>",
            "</videoStreamInfo_recvDelay>", "")));
        vStream.setHeight(Integer.parseInt(extractTag(xml, "<videoStreamInfo_ulHeight>",
            "</videoStreamInfo_ulHeight>", "")));
        vStream.setWidth(Integer.parseInt(extractTag(xml, "<videoStreamInfo_ulWidth>",
            "</videoStreamInfo_ulWidth>", "")));
        vStream.setSrtp(MediaTransType.fromCode(Integer.valueOf(
            extractTag(xml, "<videoStreamInfo_bIsSRTP>",
            "</videoStreamInfo_bIsSRTP>", "")).intValue()));

        callStateInfo.setVideoStreamInfo(vStream);

        dStream.setEncodeProtocol(extractTag(xml, "<dataStreamInfo_encodeProtocol>",
            "</dataStreamInfo_encodeProtocol>", ""));
        dStream.setDecodeProtocol(extractTag(xml, "<dataStreamInfo_decodeProtocol>",
            "</dataStreamInfo_decodeProtocol>", ""));
        dStream.setEncodeSize(extractTag(xml, "<dataStreamInfo_encodeSize>",
            "</dataStreamInfo_encodeSize>", ""));
        dStream.setDecodeSize(extractTag(xml, "<dataStreamInfo_decodeSize>",
            "</dataStreamInfo_decodeSize>", ""));
        dStream.setSendFrameRate(Integer.parseInt(extractTag(xml, "<dataStreamInfo_sendFrameRate>",
            "</dataStreamInfo_sendFrameRate>", "")));
        dStream.setRecvFrameRate(Integer.parseInt(extractTag(xml, "<dataStreamInfo_recvFrameRate>",
            "</dataStreamInfo_recvFrameRate>", "")));
        // The data stream's bit rates are read from tags named dataStreamInfo_videoSendBitRate and
        // dataStreamInfo_videoRecvBitRate, which mirror the video tag names with the data prefix.
        dStream.setSendBitRate(Integer.parseInt(extractTag(xml, "<dataStreamInfo_videoSendBitRate>",
            "</dataStreamInfo_videoSendBitRate>", "")));
        dStream.setRecvBitRate(Integer.parseInt(extractTag(xml, "<dataStreamInfo_videoRecvBitRate>",
            "</dataStreamInfo_videoRecvBitRate>", "")));
        dStream.setEncoderProfile(extractTag(xml, "<dataStreamInfo_encoderProfile>",
            "</dataStreamInfo_encoderProfile>", ""));
        dStream.setDecoderProfile(extractTag(xml, "<dataStreamInfo_decoderProfile>",
            "</dataStreamInfo_decoderProfile>", ""));
        dStream.setSendLossFraction(Float.parseFloat(extractTag(xml, "<dataStreamInfo_sendLossFraction>",
            "</dataStreamInfo_sendLossFraction>", "")));
        dStream.setSendJitter(Float.parseFloat(extractTag(xml, "<dataStreamInfo_sendJitter>",
            "</dataStreamInfo_sendJitter>", "")));
        dStream.setSendDelay(Float.parseFloat(extractTag(xml, "<dataStreamInfo_sendDelay>",
            "</dataStreamInfo_sendDelay>", "")));
        dStream.setRecvLossFraction(Float.parseFloat(extractTag(xml, "<dataStreamInfo_recvLossFraction>",
            "</dataStreamInfo_recvLossFraction>", "")));
        dStream.setRecvJitter(Float.parseFloat(extractTag(xml, "<dataStreamInfo_recvJitter>",
            "</dataStreamInfo_recvJitter>", "")));
        dStream.setRecvDelay(Float.parseFloat(extractTag(xml, "<dataStreamInfo_recvDelay>",
            "</dataStreamInfo_recvDelay>", "")));
        dStream.setHeight(Integer.parseInt(extractTag(xml, "<dataStreamInfo_ulHeight>",
            "</dataStreamInfo_ulHeight>", "")));
        dStream.setWidth(Integer.parseInt(extractTag(xml, "<dataStreamInfo_ulWidth>",
            "</dataStreamInfo_ulWidth>", "")));
        dStream.setSrtp(MediaTransType.fromCode(Integer.valueOf(
            extractTag(xml, "<dataStreamInfo_bIsSRTP>",
            "</dataStreamInfo_bIsSRTP>", "")).intValue()));

        callStateInfo.setDataStreamInfo(dStream);

        return callStateInfo;
    }

    /**
     * ipType and isKickOff are parsed strictly and mapped through IpVersion.fromCode and
     * TupBoolean.fromCode, so a missing tag throws NumberFormatException. The address string
     * defaults to empty.
     */
    public static IpAddressInfo parseIpAddressInfo(String xml) {
        IpAddressInfo ipAddressInfo = new IpAddressInfo();
        ipAddressInfo.setIpAddress(extractTag(xml, "<ipAddress>", "</ipAddress>", ""));
        ipAddressInfo.setIpType(IpVersion.fromCode(
            Integer.parseInt(extractTag(xml, "<ipType>", "</ipType>", ""))));
        ipAddressInfo.setKickOff(TupBoolean.fromCode(
            Integer.parseInt(extractTag(xml, "<isKickOff>", "</isKickOff>", ""))));
        ipAddressInfo.setKickOffCode(Integer.parseInt(extractTag(xml, "<isKickOff>", "</isKickOff>", "")));
        return ipAddressInfo;
    }

    /**
     * Both the decoder and encoder codes are strict and pass through HardwareMode.fromCode; either
     * tag missing throws.
     */
    public static HdCodecInfo parseHdCodecInfo(String xml) {
        HdCodecInfo hdCodecInfo = new HdCodecInfo();
        hdCodecInfo.setHdDecoder(HardwareMode.fromCode(
            Integer.parseInt(extractTag(xml, "<ulHdDecoder>", "</ulHdDecoder>", ""))));
        hdCodecInfo.setHdEncoder(HardwareMode.fromCode(
            Integer.parseInt(extractTag(xml, "<ulHdEncoder>", "</ulHdEncoder>", ""))));
        return hdCodecInfo;
    }

    /**
     * ConfId, CallId, SipAccountID and ulUSMIncAsConfFlag default to 0. ConfMediaType and CallType
     * are parsed strictly and throw when absent, and CallType is then mapped through
     * CallType.fromCode.
     */
    public static ConfMediaInfo parseConfMediaInfo(String xml) {
        ConfMediaInfo confMediaInfo = new ConfMediaInfo();
        confMediaInfo.setConfId(parseIntOrDefault(
            extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        confMediaInfo.setConfMediaType(Integer.parseInt(
            extractTag(xml, "<ConfMediaType>", "</ConfMediaType>", "")));
        confMediaInfo.setCallId(parseIntOrDefault(
            extractTag(xml, "<CallId>", "</CallId>", ""), 0));
        confMediaInfo.setSipAccountId(parseIntOrDefault(
            extractTag(xml, "<SipAccountID>", "</SipAccountID>", ""), 0));
        confMediaInfo.setUserNumber(extractTag(xml, "<UserNumber>", "</UserNumber>", ""));
        confMediaInfo.setRemoteDisplayName(extractTag(xml, "<RemoteDisplayName>", "</RemoteDisplayName>", ""));
        confMediaInfo.setGroupUri(extractTag(xml, "<GroupUri>", "</GroupUri>", ""));
        confMediaInfo.setConfIndex(extractTag(xml, "<ConfIndex>", "</ConfIndex>", ""));
        confMediaInfo.setCallType(CallType.fromCode(
            Integer.parseInt(extractTag(xml, "<CallType>", "</CallType>", ""))));
        confMediaInfo.setUsmIncAsConfFlag(parseIntOrDefault(
            extractTag(xml, "<ulUSMIncAsConfFlag>", "</ulUSMIncAsConfFlag>", ""), 0));
        return confMediaInfo;
    }

    /**
     * Only ConfId and CallId are read, and each defaults to 0.
     */
    public static TupConf parseTupConf(String xml) {
        TupConf conf = new TupConf();
        int tmp = parseIntOrDefault(extractTag(xml, "<ConfId>", "</ConfId>", ""), 0);
        conf.setConfId(tmp);
        tmp = parseIntOrDefault(extractTag(xml, "<CallId>", "</CallId>", ""), 0);
        conf.setCallId(tmp);
        return conf;
    }

    /**
     * ConfMediaType is the one strict field. ConfId and Result fall back to 0 and the passcode to
     * the empty string.
     */
    public static ConfPasscodeInfo parseConfPasscodeInfo(String xml) {
        ConfPasscodeInfo p = new ConfPasscodeInfo();
        p.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        p.setResult(parseIntOrDefault(TupXmlParser.extractTag(xml, "<Result>", "</Result>", ""), 0));
        p.setConfMediaType(Integer.parseInt(TupXmlParser.extractTag(xml, "<ConfMediaType>", "</ConfMediaType>", "")));
        p.setPasscode(TupXmlParser.extractTag(xml, "<Passcode>", "</Passcode>", ""));
        return p;
    }

    /**
     * Same pattern as parseConfResultMedia with CallId added: three lenient integers default to 0,
     * and ConfMediaType is strict.
     */
    public static ConfCallMedia parseConfCallMedia(String xml) {
        ConfCallMedia m = new ConfCallMedia();
        m.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        m.setCallId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<CallId>", "</CallId>", ""), 0));
        m.setResult(parseIntOrDefault(TupXmlParser.extractTag(xml, "<Result>", "</Result>", ""), 0));
        m.setConfMediaType(Integer.parseInt(TupXmlParser.extractTag(xml, "<ConfMediaType>", "</ConfMediaType>", "")));
        return m;
    }

    /**
     * Keeps <BaseInfo> as raw text, including any markup inside it, since extractTag returns the
     * substring between the tags without parsing it.
     */
    public static ConfBaseInfo parseConfBaseInfo(String xml) {
        ConfBaseInfo baseInfo = new ConfBaseInfo();
        baseInfo.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        baseInfo.setBaseInfo(TupXmlParser.extractTag(xml, "<BaseInfo>", "</BaseInfo>", ""));
        return baseInfo;
    }

    /**
     * Reads the same two tags as parseConfBaseInfo and fills a ConfBaseSummary.
     */
    public static ConfBaseSummary parseConfBaseSummary(String xml) {
        ConfBaseSummary summary = new ConfBaseSummary();
        summary.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        summary.setBaseInfo(TupXmlParser.extractTag(xml, "<BaseInfo>", "</BaseInfo>", ""));
        return summary;
    }

    /**
     * Most numbers default to 0, but Role and DesktopShareMode use Integer.parseInt and throw when
     * missing. Literals such as <Charman> and <DataSepreated> are matched exactly as written and
     * feed setChairman and setDataSeparated.
     */
    public static DataConfInfo parseDataConfInfo(String xml) {
        DataConfInfo d = new DataConfInfo();
        d.setConfId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        d.setCallId(parseIntOrDefault(TupXmlParser.extractTag(xml, "<CallId>", "</CallId>", ""), 0));
        d.setRole(ConfRole.fromCode(Integer.parseInt(TupXmlParser.extractTag(xml, "<Role>", "</Role>", ""))));
        d.setDataConfId(TupXmlParser.extractTag(xml, "<DataConfId>", "</DataConfId>", ""));
        d.setAuthKey(TupXmlParser.extractTag(xml, "<AuthKey>", "</AuthKey>", ""));
        d.setPassCode(TupXmlParser.extractTag(xml, "<PassCode>", "</PassCode>", ""));
        d.setCmAddr(TupXmlParser.extractTag(xml, "<CmAddr>", "</CmAddr>", ""));
        d.setGroupUri(TupXmlParser.extractTag(xml, "<GroupUri>", "</GroupUri>", ""));
        d.setExtConfType(TupXmlParser.extractTag(xml, "<ExtConfType>", "</ExtConfType>", ""));
        d.setChairman(TupXmlParser.extractTag(xml, "<Charman>", "</Charman>", ""));
        d.setP2pDataConf(parseIntOrDefault(TupXmlParser.extractTag(xml, "<P2pDataConf>", "</P2pDataConf>", ""), 0));
        d.setConfUrl(TupXmlParser.extractTag(xml, "<acConfUrl>", "</acConfUrl>", ""));
        d.setDataRandom(TupXmlParser.extractTag(xml, "<acDataRandom>", "</acDataRandom>", ""));
        d.setConfCtrlRandom(TupXmlParser.extractTag(xml, "<acConfCtrlRandom>", "</acConfCtrlRandom>", ""));
        d.setDataSeparated(parseIntOrDefault(TupXmlParser.extractTag(xml, "<DataSepreated>", "</DataSepreated>", ""), 0));
        d.setDesktopShareMode(DesktopShareMode.fromCode(Integer.parseInt(TupXmlParser.extractTag(xml, "<DesktopShareMode>", "</DesktopShareMode>", ""))));
        d.setDataConfUrl(TupXmlParser.extractTag(xml, "<acDataConfUrl>", "</acDataConfUrl>", ""));
        d.setUsmIncorpMediaxConf(parseIntOrDefault(TupXmlParser.extractTag(xml, "<bUSMIncorpMediaxConf>", "</bUSMIncorpMediaxConf>", ""), 0));
        d.setMediaXConfRole(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulMediaXConfRole>", "</ulMediaXConfRole>", ""), 0));
        d.setMediaXConfMediaTypes(parseIntOrDefault(TupXmlParser.extractTag(xml, "<ulMediaXConfMediaTypes>", "</ulMediaXConfMediaTypes>", ""), 0));
        d.setMediaXConfType(TupXmlParser.extractTag(xml, "<acMediaXConfType>", "</acMediaXConfType>", ""));
        d.setMediaXConfAddress(TupXmlParser.extractTag(xml, "<acMediaXConfAddress>", "</acMediaXConfAddress>", ""));
        d.setMediaXConfId(TupXmlParser.extractTag(xml, "<acMediaXConfID>", "</acMediaXConfID>", ""));
        d.setMediaXConfPasscode(TupXmlParser.extractTag(xml, "<acMediaXConfPasscode>", "</acMediaXConfPasscode>", ""));
        d.setMediaXConfToken(TupXmlParser.extractTag(xml, "<acMediaXConftoken>", "</acMediaXConftoken>", ""));
        d.setMediaXDataConfTmpToken(TupXmlParser.extractTag(xml, "<acMediaXDataConfTmpToken>", "</acMediaXDataConfTmpToken>", ""));
        d.setMediaXConfAccessNumber(TupXmlParser.extractTag(xml, "<acMediaXConfAccessNumber>", "</acMediaXConfAccessNumber>", ""));
        d.setMediaXConfSubject(TupXmlParser.extractTag(xml, "<acMediaXConfSubject>", "</acMediaXConfSubject>", ""));
        return d;
    }

    /**
     * FstSpeak and SecSpeak are copied as text, and a missing speaker becomes the empty string.
     */
    public static ConfSpeakers parseSpeakers(String xml) {
        ConfSpeakers speakers = new ConfSpeakers();
        speakers.setConfId(parseIntOrDefault(extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        speakers.setFirstSpeaker(extractTag(xml, "<FstSpeak>", "</FstSpeak>", ""));
        speakers.setSecondSpeaker(extractTag(xml, "<SecSpeak>", "</SecSpeak>", ""));
        return speakers;
    }

    /**
     * Lenient pair: ConfId and Result each default to 0.
     */
    public static ConfResult parseConfResult(String xml) {
        ConfResult result = new ConfResult();
        result.setConfId(parseIntOrDefault(extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        result.setResult(parseIntOrDefault(extractTag(xml, "<Result>", "</Result>", ""), 0));
        return result;
    }

    /**
     * MsgBody is the raw substring up to the first '</MsgBody>' after the opening tag. A body that
     * itself contained that closing text would end there.
     */
    public static ConfMsgResult parseConfMsgResult(String xml) {
        ConfMsgResult msgResult = new ConfMsgResult();
        msgResult.setConfId(parseIntOrDefault(
            extractTag(xml, "<ConfId>", "</ConfId>", ""), 0));
        msgResult.setResult(parseIntOrDefault(
            extractTag(xml, "<Result>", "</Result>", ""), 0));
        msgResult.setMsgBody(extractTag(xml, "<MsgBody>", "</MsgBody>", ""));
        return msgResult;
    }

    /** 渲染三属性的内部 body 构造（反射版；字段依次取固定节点名，第三个之后沿用最后一个）。 */
    private static String buildRenderBody(Object obj) {
        // Emits one element per entry of getDeclaredFields(), taking the tag name from that
        // entry's position. Static and synthetic fields are returned by getDeclaredFields too and
        // take a slot. For an object whose three fields hold 1, 0 and null, the body is
        // <renderType>1</renderType><ulDisplaytype>0</ulDisplaytype><ulMirrortype></ulMirrortype>.
        // Values come from toString() without escaping, and on IllegalAccessException the stack
        // trace is printed and the elements built so far are returned.
        StringBuilder result = new StringBuilder();
        try {
            String tagName = "";
            Class cls = obj.getClass();
            final String[] nodeNames = {"renderType", "ulDisplaytype", "ulMirrortype"};
            Field[] fields = cls.getDeclaredFields();
            int cur = 0;
            for (Field field : fields) {
                field.setAccessible(true);
                if (++cur == 1) {
                    tagName = nodeNames[0];
                } else if (cur == 2) {
                    tagName = nodeNames[1];
                } else if (cur == 3) {
                    tagName = nodeNames[2];
                }
                result.append("<" + tagName + ">");
                if (field.get(obj) != null) {
                    result.append(field.get(obj).toString());
                }
                result.append("</" + tagName + ">");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 渲染三属性 record 修改 XML：{@code <tupCall><VideoRenderInfo>三节点</VideoRenderInfo></tupCall>}。
     */
    public static String toVideoRenderXml(Object obj) {
        // The wrapper element names are fixed and do not depend on the class of obj.
        simpleName(obj.getClass().getName());
        return "<tupCall><VideoRenderInfo>" + buildRenderBody(obj) + "</VideoRenderInfo></tupCall>";
    }

    /**
     * 反射字段剖析：取字段值串，List 字段展开 size +索引节点并递归元素，其余取 toString。
     */
    private static String buildFieldsXml(Object obj, int index) {
        // Serializes each declared field of obj as an element named after the field plus a suffix;
        // the suffix is empty at index -1 and the decimal index otherwise. A List field emits a
        // Size element with its size, then recurses into each element with its list position as
        // the index. Example: a field items holding two objects with a String field n gives
        // <itemsSize>2</itemsSize><n0>..</n0><n1>..</n1>. A null List emits nothing, and other
        // null fields emit an empty element.
        String idxs;
        StringBuilder result = new StringBuilder();
        try {
            Class cls = obj.getClass();
            if (index == -1) {
                idxs = "";
            } else {
                idxs = String.valueOf(index);
            }
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String tagName = simpleName(field.getName());

                // Strings and boxed Integers are written with String.valueOf. Primitive int fields
                // take the last branch, where field.get boxes them and toString() gives the same
                // digits.
                if (field.getType() == String.class
                    || field.getType() == Integer.class) {
                    result.append("<" + tagName + idxs + ">");
                    if (field.get(obj) != null) {
                        result.append(String.valueOf(field.get(obj)));
                    }
                    result.append("</" + tagName + idxs + ">");
                } else if (field.getType() == List.class) {
                    List list = (List) field.get(obj);
                    if (list != null) {
                        // The Size element precedes the items, and an empty list still writes a
                        // Size element holding 0.
                        result.append("<" + tagName + idxs + "Size>");
                        result.append(String.valueOf(list.size()));
                        result.append("</" + tagName + idxs + "Size>");

                        int pos = 0;
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Object listObj = it.next();
                            // Only pos is passed down, so lists nested inside an element are
                            // numbered from 0 again instead of combining with the outer index.
                            result.append(buildFieldsXml(listObj, pos));
                            pos++;
                        }
                    }
                } else {
                    result.append("<" + tagName + idxs + ">");
                    if (field.get(obj) != null) {
                        result.append(field.get(obj).toString());
                    }
                    result.append("</" + tagName + idxs + ">");
                }
            }
        } catch (IllegalAccessException e) {
            // The partial text built before the exception is what gets returned.
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 反射版顶层发送组装：{@code <tupCall><类名>字段节点</类名></tupCall>}。
     */
    public static String toXml(Object obj) {
        // The wrapper element takes the class name after the last '.'. An object of class
        // a.b.CallCfg with a String field mode holding "1" yields
        // <tupCall><CallCfg><mode>1</mode></CallCfg></tupCall>. buildFieldsXml is called with -1,
        // so top-level tags carry no index suffix.
        String className = simpleName(obj.getClass().getName());
        String fValue = "<" + className + ">";
        String cValue = buildFieldsXml(obj, -1);
        String lValue = "</" + className + ">";
        return "<tupCall>" + fValue + cValue + lValue + "</tupCall>";
    }

    /** null/empty 或解析失败回默认值。 */
    public static int parseIntOrDefault(String raw, int dflt) {
        // Integer.parseInt does not trim, so ' 5' or '5\n' fall back to dflt, as do values outside
        // the int range such as '2147483648'. A leading '+' or '-' is accepted.
        if (raw == null || raw.equals("")) {
            return dflt;
        }
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** null/empty 或解析失败回默认值。 */
    public static float parseFloatOrDefault(String raw, float dflt) {
        // Float.parseFloat trims surrounding whitespace and accepts forms such as '1e3', 'NaN' and
        // 'Infinity'. Only text it rejects reaches the catch and returns dflt.
        if (raw == null || raw.equals("")) {
            return dflt;
        }
        try {
            return Float.parseFloat(raw);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * indexOf 抽取标签间串；null/empty 或未找到标签时返回 dflt。
     */
    public static String extractTag(String xml, String openTag, String closeTag, String dflt) {
        // Only the first occurrence of openTag counts, and closeTag is searched from that
        // position, so the result is the text up to the nearest following closeTag. Matching is a
        // case-sensitive substring search. An openTag without '>' such as '<index' also matches
        // '<index7>', and repeated elements are not told apart. The substring is returned raw,
        // with no entity decoding or trimming.
        if (xml == null || xml.equals("")) {
            return dflt;
        }
        int open = xml.indexOf(openTag);
        // If openTag is missing, open is -1 and indexOf treats the negative start as 0. The check
        // below then returns dflt before open is used.
        int endPos = xml.indexOf(closeTag, open);
        // Because the search starts at open, endPos can never precede open; it can only equal it,
        // and that case also returns dflt.
        if (open == -1 || endPos == -1 || endPos <= open) {
            return dflt;
        }
        // Example: xml '<a><ConfId>7</ConfId></a>' with '<ConfId>' and '</ConfId>' gives open 3
        // and endPos 12, and the substring from 11 to 12 is '7'.
        return xml.substring(open + openTag.length(), endPos);
    }

};
