// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnGetNonceResult
{
    public Param param;

    public static class Param
    {
        public String nonce;
        public int result;
    }
    private String description;
    public String getDescription() { return description; }
}
