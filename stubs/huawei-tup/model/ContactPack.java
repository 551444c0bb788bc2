// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

import java.util.ArrayList;
import java.util.List;

public class ContactPack
{
    private int contactCount;
    private int errorCode;
    private int lastPack;
    private int sipAccountId;
    private List<ContactEntry> contacts = new ArrayList<ContactEntry>();

    public int getContactCount() { return contactCount; }
    public List<ContactEntry> getContacts() { return contacts; }
    public void setContactCount(int contactCount) { this.contactCount = contactCount; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setLastPack(int lastPack) { this.lastPack = lastPack; }
    public void setSipAccountId(int sipAccountId) { this.sipAccountId = sipAccountId; }
}
