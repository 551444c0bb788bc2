// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlAttendee
{
    public ConfctrlAttendee() {  }
    public String getAcountId() { return acountId_; }
    public String getEmail() { return email_; }
    public int getIsMute() { return isMute_; }
    public String getName() { return name_; }
    public String getNumber() { return number_; }
    public int getRole() { return role_; }
    public String getSms() { return sms_; }
    public int getType() { return type_; }
    private String acountId_;
    public void setAcountId(String arg0) { this.acountId_ = arg0; }
    private String email_;
    public void setEmail(String arg0) { this.email_ = arg0; }
    private int isMute_;
    public void setIsMute(int arg0) { this.isMute_ = arg0; }
    private String name_;
    public void setName(String arg0) { this.name_ = arg0; }
    private String number_;
    public void setNumber(String arg0) { this.number_ = arg0; }
    private int role_;
    public void setRole(ConfctrlConfRole arg0) { this.role_ = arg0.getIndex(); }
    private String sms_;
    public void setSms(String arg0) { this.sms_ = arg0; }
    private int type_;
    public void setType(ConfctrlAttendeeType arg0) { this.type_ = arg0.getIndex(); }
}
