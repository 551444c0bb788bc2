// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum Ccsitecallterminaltype
{
    CC_isdnVideo(0),
    CC_v35(1),
    CC_e1(2),
    CC_h323(3),
    CC_phone(4),
    CC_4e1(5),
    CC_sip(6),
    CC_invalidTerminalType(255);

    private final int index;

    Ccsitecallterminaltype(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
