package com.huawei.weLink;

/**
 * Told when a photo or video taken for the meeting is ready (WeLinkActivity.refreshPhotoAfterDelay).
 */
public interface PhotoObserver {
    void onPhotoOrVideoReady();
}
