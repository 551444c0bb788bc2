// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ConfResult
{
    private int confId;
    private int result;

    public void setConfId(int confId) { this.confId = confId; }
    public void setResult(int result) { this.result = result; }
}
