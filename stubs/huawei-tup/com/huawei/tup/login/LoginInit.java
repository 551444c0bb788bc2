// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginInit
{
    private String param1;
    private LoginVerifyMode param2;
    public LoginInit(String arg0, LoginVerifyMode arg1) { this.param1 = arg0; this.param2 = arg1; }
}
