// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login.sdk;

public class TupLoginOptResult
{
    private int param1;
    private String param2;
    public TupLoginOptResult(int arg0, String arg1) { this.param1 = arg0; this.param2 = arg1; }
}
