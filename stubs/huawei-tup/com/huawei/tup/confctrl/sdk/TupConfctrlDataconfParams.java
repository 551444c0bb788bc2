// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

/**
 * Write-only holder in this stub: each setter keeps its argument unchecked, and nothing can read
 * the values back.
 */
public class TupConfctrlDataconfParams
{
    public TupConfctrlDataconfParams() {  }
    private String accessCode_;
    public void setAccessCode(String arg0) { this.accessCode_ = arg0; }
    private String cmAddress_;
    public void setCmAddress(String arg0) { this.cmAddress_ = arg0; }
    private String confId_;
    public void setConfId(String arg0) { this.confId_ = arg0; }
    private String confName_;
    public void setConfName(String arg0) { this.confName_ = arg0; }
    private String cryptKey_;
    public void setCryptKey(String arg0) { this.cryptKey_ = arg0; }
    private String hostKey_;
    public void setHostKey(String arg0) { this.hostKey_ = arg0; }
    private String m_;
    public void setM(String arg0) { this.m_ = arg0; }
    private String partSecureConfNum_;
    public void setPartSecureConfNum(String arg0) { this.partSecureConfNum_ = arg0; }
    private String participantId_;
    public void setParticipantId(String arg0) { this.participantId_ = arg0; }
    private String pinCode_;
    public void setPinCode(String arg0) { this.pinCode_ = arg0; }
    private String sbcServerAddress_;
    public void setSbcServerAddress(String arg0) { this.sbcServerAddress_ = arg0; }
    private String serverIp_;
    public void setServerIp(String arg0) { this.serverIp_ = arg0; }
    private String siteId_;
    public void setSiteId(String arg0) { this.siteId_ = arg0; }
    private String siteUrl_;
    public void setSiteUrl(String arg0) { this.siteUrl_ = arg0; }
    private String stgServerAddress_;
    public void setStgServerAddress(String arg0) { this.stgServerAddress_ = arg0; }
    private String t_;
    public void setT(String arg0) { this.t_ = arg0; }
    private String userId_;
    public void setUserId(String arg0) { this.userId_ = arg0; }
    private String userName_;
    public void setUserName(String arg0) { this.userName_ = arg0; }
    private String userRole_;
    public void setUserRole(String arg0) { this.userRole_ = arg0; }
    private String userUri_;
    public void setUserUri(String arg0) { this.userUri_ = arg0; }
}
