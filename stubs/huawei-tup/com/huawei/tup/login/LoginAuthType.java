// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginAuthType
{
    private int index;
    public int getIndex() { return index; }
}
