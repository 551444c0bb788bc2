/*
 * Builds a root with the video container below and the web container above, attaches the shared
 * page and subscribes to the event ids in EVENTS before asking for buffered events to be replayed.
 * onViewDataChanged swaps singleton fragments into the video container, keeping currentFragment as
 * the single record of what is shown, and fans call and share results out to the registered
 * observer lists. The public methods are what fragments and helpers call; most end in callPage,
 * which turns a method name and arguments into a javascript call on the page. onDestroy
 * unsubscribes, stops orientation tracking and detaches the shared page so it can be attached
 * elsewhere.
 */
package com.huawei.weLink;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.cloudlink.openapi.CordovaAdapter;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.meeting.AnnotAction;
import com.huawei.weLink.util.DeviceUtil;
import com.huawei.weLink.util.OrientationTracker;
import com.huawei.weLink.widget.BfcpSendListener;

import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting screen. It shows the shared meeting page (CordovaAdapter's web view) over a video
 * area that holds the native video fragments, receives the page's events from ListenerService and
 * passes the fragments' requests back to the page as javascript calls. Started by the open API
 * when a call or a meeting join succeeds ("cmd" extra) and by UpdateTmpActivity.
 */
public class WeLinkActivity extends BaseActivity implements ViewDataListener {

    /** The meeting screen while it exists; pickers and helpers reach it here. */
    public static WeLinkActivity instance;

    /** Events this screen handles; the open SDK listener buffers them until flushed by 100087. */
    private static final int[] EVENTS = {
        100002, 100005, 100007, 100008, 100009, 100019, 100020, 100021, 100024, 100059
    };

    /** True while this device shares its own screen or data. */
    public boolean isSelfSharing = false;

    /**
     * Holds the video fragments; it gets a generated id in onCreate because fragment transactions
     * address their container by id.
     */
    private FrameLayout videoContainer;

    /**
     * Added to the root after the video container, so the page is drawn over the video.
     */
    private FrameLayout webContainer;

    /**
     * The fragment last put into the video container, or null; compared by identity with the
     * singleton fragments to avoid replacing a fragment with itself.
     */
    private Fragment currentFragment;

    /**
     * Non-null only between setListenOrientation(true) and setListenOrientation(false).
     */
    private OrientationTracker orientationTracker;

    /**
     * Register keeps these lists free of duplicates; they are iterated over copies so an observer
     * may unregister while being notified.
     */
    private final List<PhotoObserver> photoObservers = new ArrayList<PhotoObserver>();

    private final List<BfcpSendListener> bfcpObservers = new ArrayList<BfcpSendListener>();

    private boolean previewOpened = false;

    /** Reported by the page: a multi-stream (SVC) conference, and its gallery page shown. */
    private boolean multiStreamConf = false;

    /**
     * True only after notifySvcPageState reports state 1.
     */
    private boolean svcPageReady = false;

    private int svcPageCount = 0;

    /** 0: phone portrait layout; 1 and 3 keep the video area under the status bar. */
    private int useMode = 0;

    private int viewMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy clears this only if it still points here, so an older screen being destroyed
        // does not erase a newer one.
        instance = this;
        FrameLayout root = new FrameLayout(this);
        videoContainer = new FrameLayout(this);
        // The generated id lets replace() find this container.
        videoContainer.setId(View.generateViewId());
        webContainer = new FrameLayout(this);
        root.addView(videoContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        CordovaWebView page = CordovaAdapter.getInstance().getWebView();
        if (page != null) {
            // The page view is a single shared view, and a view can have only one parent, which is
            // why onDestroy detaches it.
            addViewToContainer(page.getView(), webContainer);
        }
        LogUI.i("WeLinkActivity open, cmd=" + getIntent().getStringExtra("cmd"));
        ListenerService listeners = AppContext.getInstance().getListenerService();
        for (int event : EVENTS) {
            listeners.addListener(event, this);
        }
        // Replays the events that arrived before this screen existed.
        listeners.notifyListeners(100087, null);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from every event id at once, so no event reaches a destroyed screen.
        AppContext.getInstance().getListenerService().removeListenerEverywhere(this);
        setListenOrientation(false);
        CordovaWebView page = CordovaAdapter.getInstance().getWebView();
        // The page is removed only while this container still holds it; if another screen has
        // taken it, it is left alone.
        if (page != null && page.getView().getParent() == webContainer) {
            webContainer.removeView(page.getView());
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewDataChanged(int event, Object data) {
        LogUI.i("WeLinkActivity event " + event);
        switch (event) {
            case 100002:
            case 100005:
                showFragment(LargeVideoFragment.getInstance());
                break;
            case 100007:
                removeLargeSurfaceView();
                break;
            case 100008:
                DeviceUtil.keepScreenOn(this);
                break;
            case 100009:
                DeviceUtil.releaseScreenWakeLock();
                break;
            case 100019:
                showFragment(BfcpFragment.getInstance());
                break;
            case 100020:
                // Closing shared content brings back the large video only when the content
                // fragment is the one showing.
                if (currentFragment == BfcpFragment.getInstance()) {
                    showFragment(LargeVideoFragment.getInstance());
                }
                break;
            case 100021:
                // Observers hear that the call closed before the screen finishes.
                for (BfcpSendListener listener : new ArrayList<BfcpSendListener>(bfcpObservers)) {
                    listener.onCallClosed();
                }
                finish();
                break;
            case 100059:
                for (BfcpSendListener listener : new ArrayList<BfcpSendListener>(bfcpObservers)) {
                    // Only Boolean.TRUE counts as success; null or any other value reports
                    // failure.
                    listener.onSendResult(Boolean.TRUE.equals(data));
                }
                break;
            case 100024:
                startActivity(new Intent(this, com.huawei.weLink.media.ui.PicturePreviewActivity.class)
                        .putExtra("params", data == null ? "" : data.toString()));
                break;
            default:
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // Showing the current fragment again, or anything while finishing, is a no-op;
        // commitAllowingStateLoss lets the swap happen even after the state was saved, at the cost
        // of that state.
        if (currentFragment == fragment || isFinishing()) {
            return;
        }
        getFragmentManager().beginTransaction().replace(videoContainer.getId(), fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /** Calls window.name(args...) in the meeting page; arguments go in as JSON literals. */
    private void callPage(String name, Object... args) {
        // For example, callPage("watchRequest", 1, 0, 2, "a\"b") loads
        // javascript:window.watchRequest(1,0,2,"a\"b"); with strings quoted and escaped by
        // JSONObject.quote, numbers and booleans written bare, and null written as null.
        StringBuilder js = new StringBuilder("javascript:window.").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(args[i] instanceof String ? JSONObject.quote((String) args[i])
                    : String.valueOf(JSONObject.wrap(args[i])));
        }
        CordovaAdapter.getInstance().loadUrl(js.append(");").toString());
    }

    public boolean isCurrLargeVideoFragment() {
        return currentFragment == LargeVideoFragment.getInstance();
    }

    public void removeLargeSurfaceView() {
        // After removal currentFragment is null, so a later showFragment of the large video adds
        // it again instead of returning early.
        if (isCurrLargeVideoFragment()) {
            LargeVideoFragment.getInstance().clearLargeFragment();
            getFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
        }
    }

    public void jumpToLargeVedioFragment(String name, int mode) {
        // The fragment is shown before the page is told which party to display.
        showFragment(LargeVideoFragment.getInstance());
        callPage("jumpToLargeVideo", name, mode);
    }

    public void showDataConfFragment() {
        showFragment(DataConfFragment.getInstance());
    }

    public void showBfcpSendFragment() {
        showFragment(BfcpFragment.getInstance());
    }

    public void handleStartShare() {
        // The flag changes before the page is told, so code reading isSelfSharing during the call
        // already sees the new state.
        isSelfSharing = true;
        callPage("startShare");
    }

    public void handleStopDataShare() {
        isSelfSharing = false;
        callPage("stopDataShare");
    }

    public void handleAnnotSwitch(AnnotAction action) {
        callPage("annotSwitch", action.getType(), action.getValue());
    }

    /** A tap on the video shows or hides the page's controls. */
    public void handleSingleTap() {
        callPage("singleTap");
    }

    public void notifyWebViewVisible() {
        callPage("webViewVisible");
    }

    public void setListenOrientation(boolean listen) {
        // Repeated calls with the same value change nothing; a tracker is created only when none
        // exists and stopped only when one exists.
        if (listen && orientationTracker == null) {
            orientationTracker = new OrientationTracker(false);
            orientationTracker.startTracking();
        } else if (!listen && orientationTracker != null) {
            orientationTracker.stopTracking();
            orientationTracker = null;
        }
    }

    public boolean isMultiStreamConf() {
        return multiStreamConf;
    }

    public boolean isSvcPageReady() {
        return svcPageReady;
    }

    public int getSvcPageCount() {
        return svcPageCount;
    }

    public int getUseMode() {
        return useMode;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void notifyMultiStreamPageInfo(int pageType, int pageNo, int index, String number, int mode) {
        callPage("multiStreamPageInfo", pageType, pageNo, index, number, mode);
    }

    public void notifySvcPageState(int state, int pageNo, int index, String number) {
        // Any state other than 1 marks the gallery page as not ready.
        svcPageReady = state == 1;
        callPage("svcPageState", state, pageNo, index, number);
    }

    public void sendWatchRequest(int type, int index, int mode, String number) {
        callPage("watchRequest", type, index, mode, number);
    }

    public void sendBroadcastWatchRequest(int type, int index, int mode, String number, int broadcast) {
        callPage("broadcastWatchRequest", type, index, mode, number, broadcast);
    }

    public void sendEvent(int type, String key, int value) {
        callPage("nativeEvent", type, key, value);
    }

    public void sendUtClickEvent(String page, String button) {
        callPage("utClickEvent", page, button);
    }

    public void notifyDataConfUTEvent(Activity from) {
        callPage("utClickEvent", from.getClass().getSimpleName(), "data_conf");
    }

    public void notifyASGetCodecInfo(Activity from) {
        callPage("getAsCodecInfo", from.getClass().getSimpleName());
    }

    /** Sends the chosen pictures as the auxiliary stream; the observers hear the result. */
    public void sendBfcp() {
        callPage("sendBfcp");
    }

    public void refreshPhotoAfterDelay(boolean video, String path) {
        // Native observers are told before the page is asked to refresh.
        for (PhotoObserver observer : new ArrayList<PhotoObserver>(photoObservers)) {
            observer.onPhotoOrVideoReady();
        }
        callPage("refreshPhoto", video, path);
    }

    public void registerPhotoObserver(PhotoObserver observer) {
        if (!photoObservers.contains(observer)) {
            photoObservers.add(observer);
        }
    }

    public void unregisterPhotoObserver(PhotoObserver observer) {
        photoObservers.remove(observer);
    }

    public void registerBfcpObserver(BfcpSendListener listener) {
        if (!bfcpObservers.contains(listener)) {
            bfcpObservers.add(listener);
        }
    }

    public void unregisterBfcpObserver(BfcpSendListener listener) {
        bfcpObservers.remove(listener);
    }

    public void setPreviewOpened(boolean opened) {
        previewOpened = opened;
    }
}
