// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum ConfctrlAttendeeType
{
    CONFCTRL_E_ATTENDEE_TYPE_NORMAL(0),
    CONFCTRL_E_ATTENDEE_TYPE_TELEPRESENCE(1),
    CONFCTRL_E_ATTENDEE_TYPE_SINGLE_CISCO_TP(2),
    CONFCTRL_E_ATTENDEE_TYPE_THREE_CISCO_TP(3),
    CONFCTRL_E_ATTENDEE_TYPE_H323(4);

    private final int index;

    ConfctrlAttendeeType(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
