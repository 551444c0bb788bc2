package com.huawei.weLink.media;

/**
 * Limits of the picture picker. The page sets maxNumber before opening it.
 */
public final class MediaConfig {
    /** Most pictures one send may carry when no other limit is set. */
    public static final int MAX_PICTURE_COUNT = 9;

    /** Most pictures the current pick may choose. */
    public static int maxNumber = MAX_PICTURE_COUNT;

    /** 0: pick for sending, 1: pick a picture to scan a QR code from. */
    public static int selectionMode = 0;

    private MediaConfig() {
    }
}
