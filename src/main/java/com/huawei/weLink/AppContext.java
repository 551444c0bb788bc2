/*
 * Keeps process-wide meeting state in one lazily created instance: conference id, whether video,
 * audience and presentation are present, a recording flag, a result code and a JSON parameter
 * object, plus the shared ListenerService and VideoEngine. getInstance builds the instance
 * together with its ListenerService and VideoEngine. initWithContext is a separate, later step
 * that stores the Context and creates floatWindowHandler, the handler that
 * ListenerService.notifyListeners posts through. The accessors only read and write fields, except
 * isRefresh, which clears its flag when read.
 */
package com.huawei.weLink;

import android.content.Context;

import com.huawei.ecs.mtk.log.LogUI;

import org.json.JSONObject;

/**
 * APP上下文
 */
public class AppContext {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees the reference
     * written inside the lock.
     */
    private static volatile AppContext instance = null;
    /**
     * Set true only after initContext has finished. While it is false, getInstance sends callers
     * through the lock, so they wait for a construction in progress.
     */
    public static boolean appReady = false;


    private ListenerService listenerService;

    private VideoEngine appState;

    public Context context;

    /**
     * audioOn is set when a push or the open SDK init registers; videoOn once the meeting page is
     * loaded.
     */
    public boolean audioOn = false;

    public boolean videoOn = false;

    public boolean isReady = false;

    public boolean hasBucket = false;

    private boolean isVideoRefresh = false;

    public boolean isJoined = false;


    /**
     * Created in initWithContext. ListenerService.notifyListeners posts every message through it,
     * so initWithContext has to run before any notification.
     */
    public FloatWindowHandler floatWindowHandler;

    private boolean hasVideo;

    private String conferenceId = null;

    private boolean hasAudience;

    private boolean hasPresentation;

    private int resultCode;

    private JSONObject keyPraram = null;

    private boolean webRecord = false;


    public boolean isHasVideo() {
        return hasVideo;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public boolean isHasAudience() {
        return hasAudience;
    }

    public boolean isHasPresentation() {
        return hasPresentation;
    }

    public ListenerService getListenerService() {
        return listenerService;
    }

    public VideoEngine getAppState() {
        return appState;
    }

    public JSONObject getKeyPraram() {
        return keyPraram;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * 读取刷新标记并将其复位
     *
     * @return 复位前的标记
     */
    public boolean isRefresh() {
        // One-shot read: after setVideoRefresh(true), the first call returns true and the next
        // returns false until the flag is set again.
        if (isVideoRefresh) {
            isVideoRefresh = false;
            return true;
        }
        return false;
    }

    public boolean isWebRecord() {
        return webRecord;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHasAudience(boolean hasAudience) {
        this.hasAudience = hasAudience;
    }

    public void setHasPresentation(boolean hasPresentation) {
        this.hasPresentation = hasPresentation;
    }

    public void setVideoRefresh(boolean isVideoRefresh) {
        this.isVideoRefresh = isVideoRefresh;
    }

    public void setRecordingEnabled(boolean webRecord) {
        this.webRecord = webRecord;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }


    public void setKeyPraram(JSONObject keyPraram) {
        this.keyPraram = keyPraram;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * initWithContext
     *
     * @param context 上下文
     */
    public synchronized void initWithContext(Context context) {
        // The first Context wins; later calls, even with a different Context, only log.
        if (isReady) {
            LogUI.v("already init ");
            return;
        }
        this.context = context;
        if (floatWindowHandler == null) {
            floatWindowHandler = new FloatWindowHandler();
        }
        isReady = true;

    }

    /**
     * 获取实例
     *
     * @return instance
     */
    public static AppContext getInstance() {
        if (instance == null || !appReady) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                    // initContext runs before appReady is set, so a caller that sees appReady true
                    // gets a ListenerService and VideoEngine already in place.
                    instance.initContext();
                    appReady = true;
                }
            }
        }
        return instance;
    }

    private void initContext() {
        LogUI.i("start init WeLinkAppContext ");
        if (listenerService == null) {
            listenerService = new ListenerService();
        }
        if (appState == null) {
            appState = VideoEngine.getInstance();
        }
        LogUI.i("end init WeLinkAppContext ");
    }

}
