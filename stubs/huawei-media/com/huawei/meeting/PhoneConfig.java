// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class PhoneConfig
{
    private String userId;
    private String confId;
    private String confNum;
    private String userName;
    private String terminalType;
    private String timeout;
    private String authToken;
    private String serverUrl;
    private String hostPwd;
    private String sessFlag;
    private String attendeeNum;

    public void setUserId(String userId) { this.userId = userId; }
    public void setConfId(String confId) { this.confId = confId; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setTerminalType(String terminalType) { this.terminalType = terminalType; }
    public void setTimeout(String timeout) { this.timeout = timeout; }
    public void setAuthToken(String authToken) { this.authToken = authToken; }
    public String getConfId() { return confId; }
    public String getConfNum() { return confNum; }
    public String getServerUrl() { return serverUrl; }
    public String getHostPwd() { return hostPwd; }
    public String getSessFlag() { return sessFlag; }
    public String getAttendeeNum() { return attendeeNum; }
}
