// Stand-in for the Tencent IM SDK v2: a short video with its snapshot, kept by local paths.
package com.tencent;

public class TIMVideoElem extends TIMElem {
    private TIMVideo video;
    private TIMSnapshot snapshot;
    private String videoPath = "";
    private String snapshotPath = "";

    public TIMVideoElem() {
        super(TIMElemType.Video);
    }

    public void setVideo(TIMVideo video) {
        this.video = video;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }
}
