// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnRefreshTokenResult
{
    public Param param;

    public static class Param
    {
        public Refresh_token_result refresh_token_result;
        public int result;

        public static class Refresh_token_result
        {
            public String authToken;
            public String getAuthToken() { return authToken; }
        }
    }
    private String description;
    public String getDescription() { return description; }
}
