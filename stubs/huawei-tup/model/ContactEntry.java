// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ContactEntry
{
    private String data;
    private int flags;
    private int kind;

    public void setData(String data) { this.data = data; }
    public void setFlags(int flags) { this.flags = flags; }
    public void setKind(int kind) { this.kind = kind; }
}
