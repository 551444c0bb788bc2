// Stand-in for the Tencent IM SDK v2: a voice clip carried as bytes with its length in seconds.
package com.tencent;

public class TIMSoundElem extends TIMElem {
    private byte[] data = new byte[0];
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
