// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package mimenia;

public class TupCall
{
    private int alertType;
    private app.call.MediaSendMode audioSendMode;
    private int autoAnswerTime;
    private int autoEndPreCall;
    private String bindNo;
    private int bossLineId;
    private String bossNum;
    private int callId;
    private int callState;
    private int callType;
    private int cause;
    private int completedElsewhere;
    private int confMediaType;
    private String confSubject;
    private app.call.ConfTopology confTopology;
    private app.call.MediaSendMode dataSendMode;
    private String displayNameTel;
    private String fromDisplayName;
    private String fwdFromName;
    private String fwdFromNum;
    private String groupUri;
    private int havePEM;
    private int haveSDP;
    private int isAccept;
    private int isAutoAnswer;
    private int isFocus;
    private int isFwdCall;
    private int isFwdCallForbidden;
    private int isIn;
    private int isInBridgeConf;
    private int isInLocalConf;
    private int isPaging;
    private int isPassiveEnd;
    private int isReplace;
    private int isRmtHangup;
    private int isShareLine;
    private int isTimeout;
    private String localAddr;
    private int orientType;
    private int pAIHeader;
    private String presetMsg;
    private int reasonCode;
    private int reinvieType;
    private String remoteAddr;
    private String remoteURI;
    private int replaceId;
    private int rmtCtrl;
    private String rmtEndCallReason;
    private int scaLineId;
    private String serverConfID;
    private String serverConfType;
    private int sipAccountID;
    private int switchId;
    private String telNumTel;
    private String telNumber;
    private int uriType;
    private int userRegType;
    private app.call.MediaSendMode videoSendMode;

    public void setAlertType(int alertType) { this.alertType = alertType; }
    public void setAudioSendMode(app.call.MediaSendMode audioSendMode) { this.audioSendMode = audioSendMode; }
    public void setAutoAnswerTime(int autoAnswerTime) { this.autoAnswerTime = autoAnswerTime; }
    public void setAutoEndPreCall(int autoEndPreCall) { this.autoEndPreCall = autoEndPreCall; }
    public void setBindNo(String bindNo) { this.bindNo = bindNo; }
    public void setBossLineId(int bossLineId) { this.bossLineId = bossLineId; }
    public void setBossNum(String bossNum) { this.bossNum = bossNum; }
    public void setCallId(int callId) { this.callId = callId; }
    public void setCallState(int callState) { this.callState = callState; }
    public void setCallType(int callType) { this.callType = callType; }
    public void setCause(int cause) { this.cause = cause; }
    public void setCompletedElsewhere(int completedElsewhere) { this.completedElsewhere = completedElsewhere; }
    public void setConfMediaType(int confMediaType) { this.confMediaType = confMediaType; }
    public void setConfSubject(String confSubject) { this.confSubject = confSubject; }
    public void setConfTopology(app.call.ConfTopology confTopology) { this.confTopology = confTopology; }
    public void setDataSendMode(app.call.MediaSendMode dataSendMode) { this.dataSendMode = dataSendMode; }
    public void setDisplayNameTel(String displayNameTel) { this.displayNameTel = displayNameTel; }
    public void setFromDisplayName(String fromDisplayName) { this.fromDisplayName = fromDisplayName; }
    public void setFwdFromName(String fwdFromName) { this.fwdFromName = fwdFromName; }
    public void setFwdFromNum(String fwdFromNum) { this.fwdFromNum = fwdFromNum; }
    public void setGroupUri(String groupUri) { this.groupUri = groupUri; }
    public void setHavePEM(int havePEM) { this.havePEM = havePEM; }
    public void setHaveSDP(int haveSDP) { this.haveSDP = haveSDP; }
    public void setIsAccept(int isAccept) { this.isAccept = isAccept; }
    public void setIsAutoAnswer(int isAutoAnswer) { this.isAutoAnswer = isAutoAnswer; }
    public void setIsFocus(int isFocus) { this.isFocus = isFocus; }
    public void setIsFwdCall(int isFwdCall) { this.isFwdCall = isFwdCall; }
    public void setIsFwdCallForbidden(int isFwdCallForbidden) { this.isFwdCallForbidden = isFwdCallForbidden; }
    public void setIsIn(int isIn) { this.isIn = isIn; }
    public void setIsInBridgeConf(int isInBridgeConf) { this.isInBridgeConf = isInBridgeConf; }
    public void setIsInLocalConf(int isInLocalConf) { this.isInLocalConf = isInLocalConf; }
    public void setIsPaging(int isPaging) { this.isPaging = isPaging; }
    public void setIsPassiveEnd(int isPassiveEnd) { this.isPassiveEnd = isPassiveEnd; }
    public void setIsReplace(int isReplace) { this.isReplace = isReplace; }
    public void setIsRmtHangup(int isRmtHangup) { this.isRmtHangup = isRmtHangup; }
    public void setIsShareLine(int isShareLine) { this.isShareLine = isShareLine; }
    public void setIsTimeout(int isTimeout) { this.isTimeout = isTimeout; }
    public void setLocalAddr(String localAddr) { this.localAddr = localAddr; }
    public void setOrientType(int orientType) { this.orientType = orientType; }
    public void setPAIHeader(int pAIHeader) { this.pAIHeader = pAIHeader; }
    public void setPresetMsg(String presetMsg) { this.presetMsg = presetMsg; }
    public void setReasonCode(int reasonCode) { this.reasonCode = reasonCode; }
    public void setReinvieType(int reinvieType) { this.reinvieType = reinvieType; }
    public void setRemoteAddr(String remoteAddr) { this.remoteAddr = remoteAddr; }
    public void setRemoteURI(String remoteURI) { this.remoteURI = remoteURI; }
    public void setReplaceId(int replaceId) { this.replaceId = replaceId; }
    public void setRmtCtrl(int rmtCtrl) { this.rmtCtrl = rmtCtrl; }
    public void setRmtEndCallReason(String rmtEndCallReason) { this.rmtEndCallReason = rmtEndCallReason; }
    public void setScaLineId(int scaLineId) { this.scaLineId = scaLineId; }
    public void setServerConfID(String serverConfID) { this.serverConfID = serverConfID; }
    public void setServerConfType(String serverConfType) { this.serverConfType = serverConfType; }
    public void setSipAccountID(int sipAccountID) { this.sipAccountID = sipAccountID; }
    public void setSwitchId(int switchId) { this.switchId = switchId; }
    public void setTelNumTel(String telNumTel) { this.telNumTel = telNumTel; }
    public void setTelNumber(String telNumber) { this.telNumber = telNumber; }
    public void setUriType(int uriType) { this.uriType = uriType; }
    public void setUserRegType(int userRegType) { this.userRegType = userRegType; }
    public void setVideoSendMode(app.call.MediaSendMode videoSendMode) { this.videoSendMode = videoSendMode; }
}
