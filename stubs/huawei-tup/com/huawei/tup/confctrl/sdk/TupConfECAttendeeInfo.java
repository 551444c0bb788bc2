// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import com.huawei.tup.confctrl.ConfctrlAttendeeType;
import com.huawei.tup.confctrl.ConfctrlConfRole;
import com.huawei.tup.confctrl.ConfctrlParticipantStatus;

public class TupConfECAttendeeInfo
{
    public TupConfECAttendeeInfo() {  }
    public String getAcountId() { return acountId_; }
    public String getEmail() { return email_; }
    public String getName() { return name_; }
    public String getNumber() { return number_; }
    public ConfctrlConfRole getRole() { return role_; }
    public String getSms() { return sms_; }
    public ConfctrlAttendeeType getType() { return type_; }
    public boolean isMute() { return mute_; }
    private String acountId_;
    public void setAcountId(String arg0) { this.acountId_ = arg0; }
    private String email_;
    public void setEmail(String arg0) { this.email_ = arg0; }
    private boolean handup_;
    public void setHandup(boolean arg0) { this.handup_ = arg0; }
    private String isSelf_;
    public void setIsSelf(String arg0) { this.isSelf_ = arg0; }
    private boolean mute_;
    public void setMute(boolean arg0) { this.mute_ = arg0; }
    private String name_;
    public void setName(String arg0) { this.name_ = arg0; }
    private String number_;
    public void setNumber(String arg0) { this.number_ = arg0; }
    private String participantId_;
    public void setParticipantId(String arg0) { this.participantId_ = arg0; }
    private boolean quiet_;
    public void setQuiet(boolean arg0) { this.quiet_ = arg0; }
    private ConfctrlConfRole role_;
    public void setRole(ConfctrlConfRole arg0) { this.role_ = arg0; }
    private String sms_;
    public void setSms(String arg0) { this.sms_ = arg0; }
    private ConfctrlParticipantStatus status_;
    public void setStatus(ConfctrlParticipantStatus arg0) { this.status_ = arg0; }
    private ConfctrlAttendeeType type_;
    public void setType(ConfctrlAttendeeType arg0) { this.type_ = arg0; }
}
