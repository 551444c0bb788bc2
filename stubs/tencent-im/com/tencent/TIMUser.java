// Stand-in for the Tencent IM SDK v2: the account a login is for.
package com.tencent;

public class TIMUser {
    private String identifier = "";
    private String accountType = "";
    private String appIdAt3rd = "";

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }
}
