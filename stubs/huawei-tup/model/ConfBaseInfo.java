// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ConfBaseInfo
{
    private String baseInfo;
    private int confId;

    public void setBaseInfo(String baseInfo) { this.baseInfo = baseInfo; }
    public void setConfId(int confId) { this.confId = confId; }
}
