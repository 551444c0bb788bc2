/*
 * Carries the parameters of an authorize request. The auth type arrives as a LoginAuthType but is
 * stored as its getIndex() number. The stored and serialized value is therefore that int, and
 * getAuthType returns it rather than the enum.
 */
package com.huawei.tup.login;

public class LoginAuthorizeParam {
    //authorize_parm
    private int auth_type;
    private String domain;
    private LoginAuthInfo auth_info;
    private String user_tiket;
    private String short_ticket;
    private String device_sn;
    private String user_agent;
    private int user_id;
    private LoginAuthServerInfo auth_server;

    /**
     * auth_type and user_id stay 0, and every reference field stays null, until set.
     */
    public LoginAuthorizeParam(){

    }

    public LoginAuthorizeParam(LoginAuthType auth_type, String domain,
                               LoginAuthInfo auth_info, String user_tiket, String short_ticket,
                               String device_sn, String user_agent, int user_id, LoginAuthServerInfo auth_server){
        // getIndex() is called on the argument, so a null auth type throws NullPointerException.
        this.auth_type = auth_type.getIndex();
        this.domain = domain;
        this.auth_info = auth_info;
        this.user_tiket = user_tiket;
        this.short_ticket = short_ticket;
        this.device_sn = device_sn;
        this.user_agent = user_agent;
        this.user_id = user_id;
        this.auth_server = auth_server;
    }

    public LoginAuthInfo getAuthInfo() {
        return auth_info;
    }

    public LoginAuthServerInfo getAuthServer() {
        return auth_server;
    }

    /**
     * Returns the stored index; no getter gives back the LoginAuthType.
     */
    public int getAuthType() {
        return auth_type;
    }

    public String getDeviceSn() {
        return device_sn;
    }

    public String getDomain() {
        return domain;
    }

    public String getShortTicket() {
        return short_ticket;
    }

    public String getUserAgent() {
        return user_agent;
    }

    public int getUserId() {
        return user_id;
    }

    public String getUserTiket() {
        return user_tiket;
    }

    public void setAuthInfo(LoginAuthInfo authInfo) {
        this.auth_info = authInfo;
    }

    public void setAuthServer(LoginAuthServerInfo authServer) {
        this.auth_server = authServer;
    }

    /**
     * Converts to the index the same way as the constructor; null throws.
     */
    public void setAuthType(LoginAuthType authType) {
        this.auth_type = authType.getIndex();
    }

    public void setDeviceSn(String deviceSn) {
        this.device_sn = deviceSn;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Writes the short_ticket field despite the setter's spelling; getShortTicket reads it back.
     */
    public void setShortTiket(String shortTiket) {
        this.short_ticket = shortTiket;
    }

    public void setUserAgent(String userAgent) {
        this.user_agent = userAgent;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setUserTiket(String userTiket) {
        this.user_tiket = userTiket;
    }


}
