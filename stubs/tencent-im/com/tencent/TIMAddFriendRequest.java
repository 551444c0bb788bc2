// Stand-in for the Tencent IM SDK v2.
package com.tencent;

public class TIMAddFriendRequest {
    private String identifier = "";
    private String addrSource = "";
    private String addWording = "";
    private String remark = "";

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddrSource(String addrSource) {
        this.addrSource = addrSource;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
