// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class CcE164Num
{
    public CcE164Num() {  }
    private String number_;
    public void setNumber(String arg0) { this.number_ = arg0; }
    private int numberLen_;
    public void setNumberLen(int arg0) { this.numberLen_ = arg0; }
}
