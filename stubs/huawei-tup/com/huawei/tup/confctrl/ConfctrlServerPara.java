// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlServerPara
{
    private int param1;
    private String param2;
    public ConfctrlServerPara(int arg0, String arg1) { this.param1 = arg0; this.param2 = arg1; }
}
