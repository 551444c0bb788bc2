// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlMcu
{
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    public ConfctrlMcu(String arg0, String arg1, String arg2, String arg3) { this.param1 = arg0; this.param2 = arg1; this.param3 = arg2; this.param4 = arg3; }
}
