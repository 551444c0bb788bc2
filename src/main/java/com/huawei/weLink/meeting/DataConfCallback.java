package com.huawei.weLink.meeting;

/**
 * Receives the data conference events that ShareManager fans out (DataConfBridge turns them into
 * listener service events).
 */
public interface DataConfCallback {
    void onDataSharingStarted();

    void onDataSharingStopped();

    void onAnnotStateChanged(long state);

    void onWhiteBoardStateChanged(int state);

    void onScreenShareStateChanged(int state);

    void onPageSizeChanged();

    void onSharedMemberChanged(int status, String userId, String userName);

    void onReGetBigParam(String param);

    void onMobilePing();

    void onJoinDataConfSuccess();

    void onJoinDataConfFail();

    void onUiCloseCall(String src);

    void postMessage(int what, Object data);
}
