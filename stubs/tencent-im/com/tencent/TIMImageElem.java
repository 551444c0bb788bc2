// Stand-in for the Tencent IM SDK v2: a picture kept by its local path.
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
