// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlVMRInfo
{
    public String getAccessNumber() { return accessNumber_; }
    public String getChairmanPwd() { return chairmanPwd_; }
    public String getChairmanUrl() { return chairmanUrl_; }
    public String getConfId() { return confId_; }
    public String getDescription() { return description_; }
    public String getGuestPwd() { return guestPwd_; }
    public String getGuestUrl() { return guestUrl_; }
    public String getMaxParties() { return maxParties_; }
    public String getName() { return name_; }
    public String getOwner() { return owner_; }
    public String getWithoutHostEnable() { return withoutHostEnable_; }
    private String accessNumber_;
    public void setAccessNumber(String arg0) { this.accessNumber_ = arg0; }
    private String chairmanPwd_;
    public void setChairmanPwd(String arg0) { this.chairmanPwd_ = arg0; }
    private String chairmanUrl_;
    public void setChairmanUrl(String arg0) { this.chairmanUrl_ = arg0; }
    private String confId_;
    public void setConfId(String arg0) { this.confId_ = arg0; }
    private String description_;
    public void setDescription(String arg0) { this.description_ = arg0; }
    private String guestPwd_;
    public void setGuestPwd(String arg0) { this.guestPwd_ = arg0; }
    private String guestUrl_;
    public void setGuestUrl(String arg0) { this.guestUrl_ = arg0; }
    private String maxParties_;
    public void setMaxParties(String arg0) { this.maxParties_ = arg0; }
    private String name_;
    public void setName(String arg0) { this.name_ = arg0; }
    private String owner_;
    public void setOwner(String arg0) { this.owner_ = arg0; }
    private String withoutHostEnable_;
    public void setWithoutHostEnable(String arg0) { this.withoutHostEnable_ = arg0; }
}
