// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnAuthorizeResult
{
    public Param param;

    public static class Param
    {
        public String authorize_result;
        public int result;
        public int user_id;
    }
    private String description;
    public String getDescription() { return description; }
}
