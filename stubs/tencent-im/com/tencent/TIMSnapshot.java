// Stand-in for the Tencent IM SDK v2: the still picture of a video element.
package com.tencent;

public class TIMSnapshot {
    private String type = "";
    private long width;
    private long height;

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }
}
