// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import com.huawei.tup.confctrl.sdk.TupConfGetConfList;

public class ConfctrlGetConfList
{
    private TupConfGetConfList param;
    public ConfctrlGetConfList(TupConfGetConfList arg0) { this.param = arg0; }
}
