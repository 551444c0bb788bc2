// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.ctd;

public class CtdInit
{
    private int param;
    public CtdInit(int arg0) { this.param = arg0; }
}
