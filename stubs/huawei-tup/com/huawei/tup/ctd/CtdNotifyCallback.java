// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.ctd;

public interface CtdNotifyCallback
{
    void onCallStatusNotify(CtdOnCallStatusNotify arg0);
    void onEndCallResult(CtdOnEndCallResult arg0);
    void onStartCallResult(CtdOnStartCallResult arg0);
}
