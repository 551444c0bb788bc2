// Stand-in for the Tencent IM SDK v2: the user a friendship event is about.
package com.tencent;

public class TIMSNSChangeInfo {
    private final String identifier;

    public TIMSNSChangeInfo(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
