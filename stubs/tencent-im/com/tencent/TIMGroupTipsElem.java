// Stand-in for the Tencent IM SDK v2: a group event, built by the IM server.
package com.tencent;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupName;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupName) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.groupName = groupName;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupName() {
        return groupName;
    }
}
