// Stand-in for the Tencent IM SDK v2: the video part of a video element.
package com.tencent;

public class TIMVideo {
    private String type = "";
    private long duaration;

    public void setType(String type) {
        this.type = type;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }
}
