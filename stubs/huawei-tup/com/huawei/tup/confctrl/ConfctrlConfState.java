// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum ConfctrlConfState
{
    CONFCTRL_E_CONF_STATE_SCHEDULE(0),
    CONFCTRL_E_CONF_STATE_CREATING(1),
    CONFCTRL_E_CONF_STATE_GOING(2),
    CONFCTRL_E_CONF_STATE_DESTROYED(3);

    private final int index;

    ConfctrlConfState(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
