// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class CallStateInfo
{
    private Integer alertType;
    private int audioSendMode;
    private AudioStreamInfo audioStreamInfo;
    private Integer autoAnswerTime;
    private Integer bossLineId;
    private String bossNum;
    private int callId;
    private int callState;
    private int callType;
    private Integer cause;
    private Integer completedElsewhere;
    private int confMediaType;
    private int confTopology;
    private int ctValue;
    private int dataSendMode;
    private StreamInfo dataStreamInfo;
    private String displayName;
    private String displayNameTel;
    private String fwdFromName;
    private String fwdFromNum;
    private Integer haveSdp;
    private Integer isAccept;
    private Integer isAutoAnswer;
    private app.call.TupBoolean isEndCall;
    private int isFocus;
    private Integer isFwdCall;
    private Integer isFwdCallForbidden;
    private app.call.TupBoolean isIn;
    private Integer isInBridgeConf;
    private Integer isInLocalConf;
    private Integer isPaging;
    private Integer isPaiHeader;
    private Integer isPassiveEnd;
    private Integer isReplace;
    private int isRmtLyncTerminal;
    private Integer isShareLine;
    private Integer isTimeout;
    private String localAddr;
    private String localIp;
    private String localNum;
    private int orientType;
    private String presetMsg;
    private int reasonCode;
    private String remoteAddr;
    private String remoteNum;
    private String remoteUri;
    private Integer replaceId;
    private int rmtCtrl;
    private Integer scaLineId;
    private String serverConfId;
    private String serverConfType;
    private int sipAccountId;
    private int switchId;
    private String telNum;
    private String telNumTel;
    private Integer uriType;
    private int videoSendMode;
    private StreamInfo videoStreamInfo;

    public void setAlertType(Integer alertType) { this.alertType = alertType; }
    public void setAudioSendMode(int audioSendMode) { this.audioSendMode = audioSendMode; }
    public void setAudioStreamInfo(AudioStreamInfo audioStreamInfo) { this.audioStreamInfo = audioStreamInfo; }
    public void setAutoAnswerTime(Integer autoAnswerTime) { this.autoAnswerTime = autoAnswerTime; }
    public void setBossLineId(Integer bossLineId) { this.bossLineId = bossLineId; }
    public void setBossNum(String bossNum) { this.bossNum = bossNum; }
    public void setCallId(int callId) { this.callId = callId; }
    public void setCallState(int callState) { this.callState = callState; }
    public void setCallType(int callType) { this.callType = callType; }
    public void setCause(Integer cause) { this.cause = cause; }
    public void setCompletedElsewhere(Integer completedElsewhere) { this.completedElsewhere = completedElsewhere; }
    public void setConfMediaType(int confMediaType) { this.confMediaType = confMediaType; }
    public void setConfTopology(int confTopology) { this.confTopology = confTopology; }
    public void setCtValue(int ctValue) { this.ctValue = ctValue; }
    public void setDataSendMode(int dataSendMode) { this.dataSendMode = dataSendMode; }
    public void setDataStreamInfo(StreamInfo dataStreamInfo) { this.dataStreamInfo = dataStreamInfo; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setDisplayNameTel(String displayNameTel) { this.displayNameTel = displayNameTel; }
    public void setFwdFromName(String fwdFromName) { this.fwdFromName = fwdFromName; }
    public void setFwdFromNum(String fwdFromNum) { this.fwdFromNum = fwdFromNum; }
    public void setHaveSdp(Integer haveSdp) { this.haveSdp = haveSdp; }
    public void setIsAccept(Integer isAccept) { this.isAccept = isAccept; }
    public void setIsAutoAnswer(Integer isAutoAnswer) { this.isAutoAnswer = isAutoAnswer; }
    public void setIsEndCall(app.call.TupBoolean isEndCall) { this.isEndCall = isEndCall; }
    public void setIsFocus(int isFocus) { this.isFocus = isFocus; }
    public void setIsFwdCall(Integer isFwdCall) { this.isFwdCall = isFwdCall; }
    public void setIsFwdCallForbidden(Integer isFwdCallForbidden) { this.isFwdCallForbidden = isFwdCallForbidden; }
    public void setIsIn(app.call.TupBoolean isIn) { this.isIn = isIn; }
    public void setIsInBridgeConf(Integer isInBridgeConf) { this.isInBridgeConf = isInBridgeConf; }
    public void setIsInLocalConf(Integer isInLocalConf) { this.isInLocalConf = isInLocalConf; }
    public void setIsPaging(Integer isPaging) { this.isPaging = isPaging; }
    public void setIsPaiHeader(Integer isPaiHeader) { this.isPaiHeader = isPaiHeader; }
    public void setIsPassiveEnd(Integer isPassiveEnd) { this.isPassiveEnd = isPassiveEnd; }
    public void setIsReplace(Integer isReplace) { this.isReplace = isReplace; }
    public void setIsRmtLyncTerminal(int isRmtLyncTerminal) { this.isRmtLyncTerminal = isRmtLyncTerminal; }
    public void setIsShareLine(Integer isShareLine) { this.isShareLine = isShareLine; }
    public void setIsTimeout(Integer isTimeout) { this.isTimeout = isTimeout; }
    public void setLocalAddr(String localAddr) { this.localAddr = localAddr; }
    public void setLocalIp(String localIp) { this.localIp = localIp; }
    public void setLocalNum(String localNum) { this.localNum = localNum; }
    public void setOrientType(int orientType) { this.orientType = orientType; }
    public void setPresetMsg(String presetMsg) { this.presetMsg = presetMsg; }
    public void setReasonCode(int reasonCode) { this.reasonCode = reasonCode; }
    public void setRemoteAddr(String remoteAddr) { this.remoteAddr = remoteAddr; }
    public void setRemoteNum(String remoteNum) { this.remoteNum = remoteNum; }
    public void setRemoteUri(String remoteUri) { this.remoteUri = remoteUri; }
    public void setReplaceId(Integer replaceId) { this.replaceId = replaceId; }
    public void setRmtCtrl(int rmtCtrl) { this.rmtCtrl = rmtCtrl; }
    public void setScaLineId(Integer scaLineId) { this.scaLineId = scaLineId; }
    public void setServerConfId(String serverConfId) { this.serverConfId = serverConfId; }
    public void setServerConfType(String serverConfType) { this.serverConfType = serverConfType; }
    public void setSipAccountId(int sipAccountId) { this.sipAccountId = sipAccountId; }
    public void setSwitchId(int switchId) { this.switchId = switchId; }
    public void setTelNum(String telNum) { this.telNum = telNum; }
    public void setTelNumTel(String telNumTel) { this.telNumTel = telNumTel; }
    public void setUriType(Integer uriType) { this.uriType = uriType; }
    public void setVideoSendMode(int videoSendMode) { this.videoSendMode = videoSendMode; }
    public void setVideoStreamInfo(StreamInfo videoStreamInfo) { this.videoStreamInfo = videoStreamInfo; }
}
