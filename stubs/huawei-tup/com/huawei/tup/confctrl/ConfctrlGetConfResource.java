// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import com.huawei.tup.confctrl.sdk.TupConfctrlConfResourceGetReq;

public class ConfctrlGetConfResource
{
    private TupConfctrlConfResourceGetReq param;
    public ConfctrlGetConfResource(TupConfctrlConfResourceGetReq arg0) { this.param = arg0; }
}
