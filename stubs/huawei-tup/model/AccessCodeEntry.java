// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class AccessCodeEntry
{
    private String activeAccessCode;
    private String deactiveAccessCode;
    private int register;
    private int right;

    public void setActiveAccessCode(String activeAccessCode) { this.activeAccessCode = activeAccessCode; }
    public void setDeactiveAccessCode(String deactiveAccessCode) { this.deactiveAccessCode = deactiveAccessCode; }
    public void setRegister(int register) { this.register = register; }
    public void setRight(int right) { this.right = right; }
}
