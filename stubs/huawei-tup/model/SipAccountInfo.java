// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class SipAccountInfo
{
    private String address;
    private String dnValue;
    private app.call.EuaType euaType;
    private String filePath;
    private String password;
    private int passwordLength;
    private String userName;
    private String version;

    public String getPassword() { return password; }
    public void setAddress(String address) { this.address = address; }
    public void setDnValue(String dnValue) { this.dnValue = dnValue; }
    public void setEuaType(app.call.EuaType euaType) { this.euaType = euaType; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setPassword(String password) { this.password = password; }
    public void setPasswordLength(int passwordLength) { this.passwordLength = passwordLength; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setVersion(String version) { this.version = version; }
}
