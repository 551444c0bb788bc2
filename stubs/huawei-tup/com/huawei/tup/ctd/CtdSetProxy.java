// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.ctd;

public class CtdSetProxy
{
    private CtdProxyParam param;
    public CtdSetProxy(CtdProxyParam arg0) { this.param = arg0; }
}
