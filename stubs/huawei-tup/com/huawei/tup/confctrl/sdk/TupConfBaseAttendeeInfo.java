// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

public class TupConfBaseAttendeeInfo
{
    public TupConfBaseAttendeeInfo() {  }
    private String m_;
    public void setM(String arg0) { this.m_ = arg0; }
    private String number_;
    public void setNumber(String arg0) { this.number_ = arg0; }
    private String t_;
    public void setT(String arg0) { this.t_ = arg0; }
}
