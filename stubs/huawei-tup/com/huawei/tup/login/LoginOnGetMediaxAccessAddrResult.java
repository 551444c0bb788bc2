// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnGetMediaxAccessAddrResult
{
    public Param param;

    public static class Param
    {
        public String mediax_result;
        public int result;
    }
    private String description;
    public String getDescription() { return description; }
}
