// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

public class TupConfAttendeeOptResult
{
    public TupConfAttendeeOptResult() {  }
    private int confHandle_;
    public void setConfHandle(int arg0) { this.confHandle_ = arg0; }
    private String description_;
    public void setDescription(String arg0) { this.description_ = arg0; }
    private String optResult_;
    public void setOptResult(String arg0) { this.optResult_ = arg0; }
}
