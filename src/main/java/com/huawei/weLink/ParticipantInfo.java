/*
 * Plain data holder for one participant: display name, account id, a status code, and online,
 * muted and selected flags. Each field has one getter and one setter, and no values are checked.
 */
package com.huawei.weLink;

public class ParticipantInfo {
    private String displayName;

    /**
     * Stored exactly as given; it is 0 until setStatus is called.
     */
    private int status;

    private boolean online;

    private boolean muted;

    private String accountId;

    private boolean selected;

    public String getDisplayName() {
        return displayName;
    }

    public int getStatus() {
        return status;
    }

    public boolean getOnline() {
        return online;
    }

    public boolean getMuted() {
        return muted;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
