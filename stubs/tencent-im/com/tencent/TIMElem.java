// Stand-in for the Tencent IM SDK v2: one element (part) of a message.
package com.tencent;

public abstract class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
