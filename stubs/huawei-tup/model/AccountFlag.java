// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class AccountFlag
{
    private int accountId;
    private int flag;

    public void setAccountId(int accountId) { this.accountId = accountId; }
    public void setFlag(int flag) { this.flag = flag; }
}
