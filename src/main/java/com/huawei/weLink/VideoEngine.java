package com.huawei.weLink;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.VideoConstants.VideoWindowType;

import render.VideoViewType;

import java.util.HashMap;
import java.util.Map;

/**
 * Call and video state of the meeting: the current call id, the hardware decode switch, the
 * window bindings and render requests the page and the fragments make, and the commands the page
 * sends (sendCMD). The native media engine that would draw into the bound windows is not part of
 * this tree: requests are kept here and logged, so the Java side stays consistent without it.
 */
public class VideoEngine {
    private static volatile VideoEngine instance;

    /** No call: the id and the state the page reports before a call starts. */
    private static final int NO_CALL = -1;

    private int callId = NO_CALL;

    /** Hardware decoding is a capability of the native engine, which is absent: decode in software. */
    private final boolean hardDecode = false;

    private final Map<Integer, Boolean> flags = new HashMap<Integer, Boolean>();

    private final Map<Integer, Boolean> operationStates = new HashMap<Integer, Boolean>();

    private final Map<VideoWindowType, int[]> boundWindows = new HashMap<VideoWindowType, int[]>();

    private float scale = 1f;

    private float offsetX = 0f;

    private float offsetY = 0f;

    private VideoEngine() {
    }

    public static VideoEngine getInstance() {
        if (instance == null) {
            synchronized (VideoEngine.class) {
                if (instance == null) {
                    instance = new VideoEngine();
                }
            }
        }
        return instance;
    }

    public synchronized void setCurrentCallId(int callId) {
        LogUI.i("VideoEngine current call id " + callId);
        this.callId = callId;
    }

    public synchronized int getCallId() {
        return callId;
    }

    /** The call the video belongs to, -1 while there is none. */
    public synchronized int getState() {
        return callId;
    }

    /** -1 while no call is up, otherwise 0. */
    public synchronized int getStatus() {
        return callId == NO_CALL ? NO_CALL : 0;
    }

    public synchronized boolean isHardDecode() {
        return hardDecode;
    }

    /** A command the page sends to the media engine (sendCMD). */
    public void sendCommand(int type, String key) {
        LogUI.i("VideoEngine command type=" + type + " key=" + key + " call=" + getCallId());
    }

    public synchronized void initVideoWindow(VideoWindowType type) {
        boundWindows.remove(type);
        LogUI.i("VideoEngine init window " + type);
    }

    public synchronized void bindVideoWindow(VideoWindowType type, int index, int mode, int callId) {
        boundWindows.put(type, new int[] {index, mode, callId});
        LogUI.i("VideoEngine bind " + type + " index=" + index + " mode=" + mode + " call=" + callId);
    }

    public synchronized void renderVideo(VideoViewType type, int index, int mode, int callId) {
        LogUI.i("VideoEngine render " + type + " index=" + index + " mode=" + mode + " call=" + callId);
    }

    public synchronized void setFlag(int flag, boolean on) {
        flags.put(flag, on);
    }

    public synchronized void setOperationState(int operation, boolean on) {
        operationStates.put(operation, on);
    }

    /** Zoom and pan of the remote video; final marks the end of the gesture. */
    public synchronized void setVideoScale(float scale, float offsetX, float offsetY, boolean finished) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        if (finished) {
            LogUI.i("VideoEngine scale " + scale + " offset " + offsetX + "," + offsetY);
        }
    }
}
