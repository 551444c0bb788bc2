// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum ConfctrlConfRole
{
    CONFCTRL_E_CONF_ROLE_ATTENDEE(0),
    CONFCTRL_E_CONF_ROLE_CHAIRMAN(1);

    private final int index;

    ConfctrlConfRole(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
