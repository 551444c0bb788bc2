// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlRequestChairman
{
    private String param1;
    private int param2;
    private String param3;
    public ConfctrlRequestChairman(String arg0, int arg1, String arg2) { this.param1 = arg0; this.param2 = arg1; this.param3 = arg2; }
}
