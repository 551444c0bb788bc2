// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import com.huawei.tup.confctrl.ConfctrlConfRole;

/**
 * Write-only holder in this stub: each setter stores its argument unchecked, and no getter exists
 * to read any value back.
 */
public class TupConfVCAttendeeInfo
{
    public TupConfVCAttendeeInfo() {  }
    private boolean autoBroad_;
    public void setAutoBroad(boolean arg0) { this.autoBroad_ = arg0; }
    private String autoBroadSeq_;
    public void setAutoBroadSeq(String arg0) { this.autoBroadSeq_ = arg0; }
    private boolean autoView_;
    public void setAutoView(boolean arg0) { this.autoView_ = arg0; }
    private String autoViewSeq_;
    public void setAutoViewSeq(String arg0) { this.autoViewSeq_ = arg0; }
    private boolean getName_;
    public void setGetName(boolean arg0) { this.getName_ = arg0; }
    private boolean getNumber_;
    public void setGetNumber(boolean arg0) { this.getNumber_ = arg0; }
    private boolean handup_;
    public void setHandup(boolean arg0) { this.handup_ = arg0; }
    private boolean hasRefresh_;
    public void setHasRefresh(boolean arg0) { this.hasRefresh_ = arg0; }
    private String isLocalMute_;
    public void setIsLocalMute(String arg0) { this.isLocalMute_ = arg0; }
    private String joinConf_;
    public void setJoinConf(String arg0) { this.joinConf_ = arg0; }
    private String lineType_;
    public void setLineType(String arg0) { this.lineType_ = arg0; }
    private String m_;
    public void setM(String arg0) { this.m_ = arg0; }
    private boolean mute_;
    public void setMute(boolean arg0) { this.mute_ = arg0; }
    private String number_;
    public void setNumber(String arg0) { this.number_ = arg0; }
    private boolean pstn_;
    public void setPstn(boolean arg0) { this.pstn_ = arg0; }
    private boolean quiet_;
    public void setQuiet(boolean arg0) { this.quiet_ = arg0; }
    private ConfctrlConfRole role_;
    public void setRole(ConfctrlConfRole arg0) { this.role_ = arg0; }
    private String screenNum_;
    public void setScreenNum(String arg0) { this.screenNum_ = arg0; }
    private String siteName_;
    public void setSiteName(String arg0) { this.siteName_ = arg0; }
    private String siteNum_;
    public void setSiteNum(String arg0) { this.siteNum_ = arg0; }
    private String t_;
    public void setT(String arg0) { this.t_ = arg0; }
    private boolean tpMain_;
    public void setTpMain(boolean arg0) { this.tpMain_ = arg0; }
    private String unjoinReason_;
    public void setUnjoinReason(String arg0) { this.unjoinReason_ = arg0; }
    private boolean used_;
    public void setUsed(boolean arg0) { this.used_ = arg0; }
}
