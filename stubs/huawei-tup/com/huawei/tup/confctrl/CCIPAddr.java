// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class CCIPAddr
{
    public CCIPAddr() {  }
    private String ip_;
    public void setIp(String arg0) { this.ip_ = arg0; }
    private String ipVer_;
    public void setIpVer(String arg0) { this.ipVer_ = arg0; }
}
