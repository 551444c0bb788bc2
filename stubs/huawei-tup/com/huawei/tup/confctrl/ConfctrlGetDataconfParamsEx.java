// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import com.huawei.tup.confctrl.sdk.TupConfDataConfParamsGetReq;

public class ConfctrlGetDataconfParamsEx
{
    private TupConfDataConfParamsGetReq param;
    public ConfctrlGetDataconfParamsEx(TupConfDataConfParamsGetReq arg0) { this.param = arg0; }
}
