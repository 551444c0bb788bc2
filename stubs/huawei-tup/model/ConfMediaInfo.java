// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ConfMediaInfo
{
    private int callId;
    private app.call.CallType callType;
    private int confId;
    private String confIndex;
    private int confMediaType;
    private String groupUri;
    private String remoteDisplayName;
    private int sipAccountId;
    private String userNumber;
    private int usmIncAsConfFlag;

    public void setCallId(int callId) { this.callId = callId; }
    public void setCallType(app.call.CallType callType) { this.callType = callType; }
    public void setConfId(int confId) { this.confId = confId; }
    public void setConfIndex(String confIndex) { this.confIndex = confIndex; }
    public void setConfMediaType(int confMediaType) { this.confMediaType = confMediaType; }
    public void setGroupUri(String groupUri) { this.groupUri = groupUri; }
    public void setRemoteDisplayName(String remoteDisplayName) { this.remoteDisplayName = remoteDisplayName; }
    public void setSipAccountId(int sipAccountId) { this.sipAccountId = sipAccountId; }
    public void setUserNumber(String userNumber) { this.userNumber = userNumber; }
    public void setUsmIncAsConfFlag(int usmIncAsConfFlag) { this.usmIncAsConfFlag = usmIncAsConfFlag; }
}
