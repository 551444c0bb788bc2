// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class RegisterState
{
    private int accountId;
    private int reasonCode;
    private int regState;
    private String registeredAddress;
    private int retryCountBeforeSuccess;
    private String server;
    private String telNum;
    private String userNum;

    public void setAccountId(int accountId) { this.accountId = accountId; }
    public void setReasonCode(int reasonCode) { this.reasonCode = reasonCode; }
    public void setRegState(int regState) { this.regState = regState; }
    public void setRegisteredAddress(String registeredAddress) { this.registeredAddress = registeredAddress; }
    public void setRetryCountBeforeSuccess(int retryCountBeforeSuccess) { this.retryCountBeforeSuccess = retryCountBeforeSuccess; }
    public void setServer(String server) { this.server = server; }
    public void setTelNum(String telNum) { this.telNum = telNum; }
    public void setUserNum(String userNum) { this.userNum = userNum; }
}
