// Stand-in for the Tencent IM SDK v2: a friendship event, built by the IM server.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMSNSSystemElem extends TIMElem {
    private final TIMSNSSystemType subType;
    private final List<TIMSNSChangeInfo> changeInfoList = new ArrayList<>();

    public TIMSNSSystemElem(TIMSNSSystemType subType, String... identifiers) {
        super(TIMElemType.SNSTips);
        this.subType = subType;
        for (String identifier : identifiers) {
            changeInfoList.add(new TIMSNSChangeInfo(identifier));
        }
    }

    public TIMSNSSystemType getSubType() {
        return subType;
    }

    public List<TIMSNSChangeInfo> getChangeInfoList() {
        return changeInfoList;
    }
}
