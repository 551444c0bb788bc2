// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlPostphone
{
    private int param1;
    private int param2;
    public ConfctrlPostphone(int arg0, int arg1) { this.param1 = arg0; this.param2 = arg1; }
}
