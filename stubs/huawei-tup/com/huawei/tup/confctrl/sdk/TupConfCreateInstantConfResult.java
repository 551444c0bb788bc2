// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import com.huawei.tup.confctrl.ConfctrlConfRole;

public class TupConfCreateInstantConfResult
{
    public TupConfCreateInstantConfResult() {  }
    public String getConfId() { return confId_; }
    public String getMediaType() { return mediaType_; }
    public String getPassword() { return password_; }
    private String confId_;
    public void setConfId(String arg0) { this.confId_ = arg0; }
    private ConfctrlConfRole confRole_;
    public void setConfRole(ConfctrlConfRole arg0) { this.confRole_ = arg0; }
    private String mediaType_;
    public void setMediaType(String arg0) { this.mediaType_ = arg0; }
    private String password_;
    public void setPassword(String arg0) { this.password_ = arg0; }
}
