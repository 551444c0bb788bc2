// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlP2PTransferToConf
{
    private ConfctrlCreateConfInfo param1;
    private int param2;
    public ConfctrlP2PTransferToConf(ConfctrlCreateConfInfo arg0, int arg1) { this.param1 = arg0; this.param2 = arg1; }

    public static class Response
    {
    }
}
