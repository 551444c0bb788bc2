// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class MediaXConfInfo
{
    private int callId;
    private int confId;
    private String confIndex;
    private int confMediaType;
    private int confMode;
    private int confRole;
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
    private String subject;
    private int usmIncorpMediaxConf;

    public void setCallId(int callId) { this.callId = callId; }
    public void setConfId(int confId) { this.confId = confId; }
    public void setConfIndex(String confIndex) { this.confIndex = confIndex; }
    public void setConfMediaType(int confMediaType) { this.confMediaType = confMediaType; }
    public void setConfMode(int confMode) { this.confMode = confMode; }
    public void setConfRole(int confRole) { this.confRole = confRole; }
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
    public void setSubject(String subject) { this.subject = subject; }
    public void setUsmIncorpMediaxConf(int usmIncorpMediaxConf) { this.usmIncorpMediaxConf = usmIncorpMediaxConf; }
}
