// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class CameraInfo
{
    private int index;
    private String name;
    private int orient;

    public void setIndex(int index) { this.index = index; }
    public void setName(String name) { this.name = name; }
    public void setOrient(int orient) { this.orient = orient; }
}
