// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class CallParties
{
    private int callId;
    private String calleeNum;
    private String callerNum;

    public void setCallId(int callId) { this.callId = callId; }
    public void setCalleeNum(String calleeNum) { this.calleeNum = calleeNum; }
    public void setCallerNum(String callerNum) { this.callerNum = callerNum; }
}
