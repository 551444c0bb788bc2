/*
 * Lists the callbacks a data conference share raises: page and size changes, desktop and
 * whiteboard start, change and stop, annotation and member updates, call closing and pings.
 * ShareManager implements each one, and its two boolean start methods return true only when the
 * event matches its current share type.
 */
package com.huawei.weLink.meeting;

import java.util.HashMap;

/**
 * 共享相关的回调方法
 */
public interface ShareListener {

    void onMobilePing();

    void onShareEvent(int event);

    void onCallClosed(int errCode);

    void onPageChanged(int page);

    void onStopShareDesktop();

    void onPageSizeChange();

    void onShareDataChanged();

    void onDesktopDataReceived();

    void onComponentChanged(int showType);

    void onShareInterrupted();

    void onComponentLoaded(int isLoaded);

    void onShareStatusChanged(int status);

    boolean onStartShareDesktop();

    void onPauseShareDesktop();

    boolean onStartRecvWhiteBoard();

    void onWhiteBoardChanged();

    void onStopWhiteBoard();

    void onShareStopNotify();

    void onAnnotStateChanged(int sharedType, long state);

    void onBigParamReceived(String param);

    void onSharedMemberChanged(int sharedType, int status, HashMap<String, String> memberInfo);
}
