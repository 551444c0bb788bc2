// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum ConfctrlLogLevel
{
    CONFCTRL_E_LOG_ERROR(0),
    CONFCTRL_E_LOG_WARNING(1),
    CONFCTRL_E_LOG_INFO(2),
    CONFCTRL_E_LOG_DEBUG(3);

    private final int index;

    ConfctrlLogLevel(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
