// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.ctd;

public class CtdLogStart
{
    private String param1;
    private int param2;
    private int param3;
    private int param4;
    public CtdLogStart(String arg0, int arg1, int arg2, int arg3) { this.param1 = arg0; this.param2 = arg1; this.param3 = arg2; this.param4 = arg3; }
}
