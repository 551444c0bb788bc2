package com.huawei.weLink;

/**
 * Constants shared by the video windows and the video engine.
 */
public final class VideoConstants {
    private VideoConstants() {
    }

    /** Which surface a video window shows: the local camera, a remote party, or the shared content. */
    public enum VideoWindowType {
        local,
        remote,
        bfcp
    }
}
