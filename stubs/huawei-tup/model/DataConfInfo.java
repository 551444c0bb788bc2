// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class DataConfInfo
{
    private String authKey;
    private int callId;
    private String chairman;
    private String cmAddr;
    private String confCtrlRandom;
    private int confId;
    private String confUrl;
    private String dataConfId;
    private String dataConfUrl;
    private String dataRandom;
    private int dataSeparated;
    private app.call.DesktopShareMode desktopShareMode;
    private String extConfType;
    private String groupUri;
    private String mediaXConfAccessNumber;
    private String mediaXConfAddress;
    private String mediaXConfId;
    private int mediaXConfMediaTypes;
    private String mediaXConfPasscode;
    private int mediaXConfRole;
    private String mediaXConfSubject;
    private String mediaXConfToken;
    private String mediaXConfType;
    private String mediaXDataConfTmpToken;
    private int p2pDataConf;
    private String passCode;
    private app.call.ConfRole role;
    private int usmIncorpMediaxConf;

    public void setAuthKey(String authKey) { this.authKey = authKey; }
    public void setCallId(int callId) { this.callId = callId; }
    public void setChairman(String chairman) { this.chairman = chairman; }
    public void setCmAddr(String cmAddr) { this.cmAddr = cmAddr; }
    public void setConfCtrlRandom(String confCtrlRandom) { this.confCtrlRandom = confCtrlRandom; }
    public void setConfId(int confId) { this.confId = confId; }
    public void setConfUrl(String confUrl) { this.confUrl = confUrl; }
    public void setDataConfId(String dataConfId) { this.dataConfId = dataConfId; }
    public void setDataConfUrl(String dataConfUrl) { this.dataConfUrl = dataConfUrl; }
    public void setDataRandom(String dataRandom) { this.dataRandom = dataRandom; }
    public void setDataSeparated(int dataSeparated) { this.dataSeparated = dataSeparated; }
    public void setDesktopShareMode(app.call.DesktopShareMode desktopShareMode) { this.desktopShareMode = desktopShareMode; }
    public void setExtConfType(String extConfType) { this.extConfType = extConfType; }
    public void setGroupUri(String groupUri) { this.groupUri = groupUri; }
    public void setMediaXConfAccessNumber(String mediaXConfAccessNumber) { this.mediaXConfAccessNumber = mediaXConfAccessNumber; }
    public void setMediaXConfAddress(String mediaXConfAddress) { this.mediaXConfAddress = mediaXConfAddress; }
    public void setMediaXConfId(String mediaXConfId) { this.mediaXConfId = mediaXConfId; }
    public void setMediaXConfMediaTypes(int mediaXConfMediaTypes) { this.mediaXConfMediaTypes = mediaXConfMediaTypes; }
    public void setMediaXConfPasscode(String mediaXConfPasscode) { this.mediaXConfPasscode = mediaXConfPasscode; }
    public void setMediaXConfRole(int mediaXConfRole) { this.mediaXConfRole = mediaXConfRole; }
    public void setMediaXConfSubject(String mediaXConfSubject) { this.mediaXConfSubject = mediaXConfSubject; }
    public void setMediaXConfToken(String mediaXConfToken) { this.mediaXConfToken = mediaXConfToken; }
    public void setMediaXConfType(String mediaXConfType) { this.mediaXConfType = mediaXConfType; }
    public void setMediaXDataConfTmpToken(String mediaXDataConfTmpToken) { this.mediaXDataConfTmpToken = mediaXDataConfTmpToken; }
    public void setP2pDataConf(int p2pDataConf) { this.p2pDataConf = p2pDataConf; }
    public void setPassCode(String passCode) { this.passCode = passCode; }
    public void setRole(app.call.ConfRole role) { this.role = role; }
    public void setUsmIncorpMediaxConf(int usmIncorpMediaxConf) { this.usmIncorpMediaxConf = usmIncorpMediaxConf; }
}
