// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlSetMediaXVersion
{
    private String param;
    public ConfctrlSetMediaXVersion(String arg0) { this.param = arg0; }
}
