// Stand-in for the TUP SDK's click-to-dial notify adapter: only the members the app code uses.
package com.huawei.tup.ctd.sdk;

import com.huawei.tup.ctd.CtdNotifyCallback;
import com.huawei.tup.ctd.CtdOnCallStatusNotify;
import com.huawei.tup.ctd.CtdOnEndCallResult;
import com.huawei.tup.ctd.CtdOnStartCallResult;

/**
 * Synchronized lazy singleton; the TupCtdNotify it stores is never called, since each callback
 * body here is empty.
 */
public class CtdCallbackAdapt implements CtdNotifyCallback
{
    private static CtdCallbackAdapt instance;
    private TupCtdNotify ctdNotify;

    public static synchronized CtdCallbackAdapt getCtdNotifyIns()
    {
        if (instance == null)
        {
            instance = new CtdCallbackAdapt();
        }
        return instance;
    }

    public void setCtdNotify(TupCtdNotify notify)
    {
        ctdNotify = notify;
    }

    @Override
    public void onCallStatusNotify(CtdOnCallStatusNotify notify) { }

    @Override
    public void onEndCallResult(CtdOnEndCallResult result) { }

    @Override
    public void onStartCallResult(CtdOnStartCallResult result) { }
}
