// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.ctd;

public class CtdSetServerParam
{
    private CtdServerPara param;
    public CtdSetServerParam(CtdServerPara arg0) { this.param = arg0; }
}
