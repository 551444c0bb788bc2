// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum ConfctrlParticipantStatus
{
    CONFCTRL_E_PARTICIPANT_STATUS_IN_CONF(0),
    CONFCTRL_E_PARTICIPANT_STATUS_CALLING(1),
    CONFCTRL_E_PARTICIPANT_STATUS_JOINING(2),
    CONFCTRL_E_PARTICIPANT_STATUS_LEAVED(3),
    CONFCTRL_E_PARTICIPANT_STATUS_NO_EXIST(4),
    CONFCTRL_E_PARTICIPANT_STATUS_BUSY(5),
    CONFCTRL_E_PARTICIPANT_STATUS_NO_ANSWER(6),
    CONFCTRL_E_PARTICIPANT_STATUS_REJECT(7),
    CONFCTRL_E_PARTICIPANT_STATUS_CALL_FAILED(8);

    private final int index;

    ConfctrlParticipantStatus(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
