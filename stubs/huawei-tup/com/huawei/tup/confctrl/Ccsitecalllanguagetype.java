// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Codes as the native service numbers them (the int the SDK's callbacks switch on).
 */
public enum Ccsitecalllanguagetype
{
    CC_sitecall_simpleChineseGB2312(0),
    CC_sitecall_simpleChineseHZ(1),
    CC_sitecall_english(2),
    CC_sitecall_complexChinese(3),
    CC_invalidLanguageType(255);

    private final int index;

    Ccsitecalllanguagetype(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
