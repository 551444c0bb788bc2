package com.huawei.weLink.media;

/**
 * Where the picture screens were opened from.
 */
public final class ChatSource {
    private ChatSource() {
    }

    public enum Type {
        IM_CHAT,
        MEETING
    }
}
