/*
 * Fragment that shows the local camera surface and the remote surface of a call, and reacts to
 * command ids delivered through ListenerService. Its constructor registers it for nine ids;
 * onDestroy removes it from every list and clears the singleton. Surfaces come from
 * CallVideoManager, and rendering is requested from VideoEngine through AppContext.getAppState().
 * switchVideoViews places the two surfaces into the small floating container and the large remote
 * container, swapping them when the local view is tapped. The view handlers expect onCreateView to
 * have created the containers first.
 */
package com.huawei.weLink;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.util.SpeakerState;

import render.VideoViewType;

/**
 * 展示本地与远端视频画面的 Fragment
 */
public class WLVideoFragment extends BaseVideoFragment
    implements View.OnClickListener, ViewDataListener
{
    /**
     * Reset to null in onDestroy, so the next getInstance call builds a new fragment.
     */
    private volatile static WLVideoFragment sInstance = null;

    /**
     * False from onDestroy until the next creation. While it is false, getInstance takes the lock
     * before checking the instance.
     */
    private static boolean sReady = false;

    private RelativeLayout pagerContainer;

    /**
     * Holds localViewContainer. onConfigurationChanged sizes it from the float-window dimensions,
     * and updateLayoutMargin sets its bottom margin.
     */
    private RelativeLayout localViewLayout;

    private FrameLayout localViewContainer;

    private FrameLayout remoteViewContainer;

    /**
     * Set false for the duration of swapLocalRemote and true again afterwards.
     */
    private boolean renderDone = true;

    /**
     * Kept across onCreateView calls, so the layout is inflated once and the same tree is returned
     * each time.
     */
    private View rootView;

    /**
     * True while the local surface sits in the large container and the remote surface in the small
     * one. It is flipped after each swap.
     */
    private boolean localRemoteSwapped = false;

    /**
     * Makes rearrangements by switchVideoViews run one at a time.
     */
    private final Object viewLock = new Object();

    @Override
    public ViewGroup getBaseViewLayout() {
        // Null until onCreateView has run.
        return remoteViewContainer;
    }

    public WLVideoFragment() {
        super();
        LogUI.i("WLVideoFragment new WLVideoFragment: " + this);
        // Registration happens at construction, so every instance subscribes at once. This
        // includes one that the framework recreates through this public no-argument constructor.
        registerListenerService();

    }

    /**
     * 获取实例
     * 
     * @return instance
     */

    public static WLVideoFragment getInstance() {
        // Same pattern as AppContext.getInstance: a caller that finds sReady false goes through
        // the lock.
        if (sInstance == null || !sReady) {
            synchronized (WLVideoFragment.class) {
                if (sInstance == null) {
                    sInstance = new WLVideoFragment();
                    sReady = true;
                }
            }
        }
        return sInstance;
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    public void unregisterListenService() {
        LogUI.i("WLVideoFragment unRegisterListenService: " + this);
        // Removes this instance by identity from every command list, not only from the nine it
        // registered for.
        getAppContext().getListenerService().removeListenerEverywhere(this);
    }

    public void registerListenerService() {
        LogUI.i("WLVideoFragment registerListenerService: " + this);
        // Each id gets this fragment once; a repeated call adds nothing, because addListener skips
        // duplicates.
        getAppContext().getListenerService().addListener(100001, this);
        getAppContext().getListenerService().addListener(100002, this);
        getAppContext().getListenerService().addListener(100005, this);
        getAppContext().getListenerService().addListener(100004, this);
        getAppContext().getListenerService().addListener(100007, this);
        getAppContext().getListenerService().addListener(100022, this);
        getAppContext().getListenerService().addListener(100023, this);
        getAppContext().getListenerService().addListener(100031, this);
        getAppContext().getListenerService().addListener(100036, this);
    }

    public void removeSurfaceViews() {
        LogUI.i("WLVideoFragment remove surfaceview");
        // The null checks allow this to run before onCreateView.
        if (localViewContainer != null) {
            localViewContainer.removeAllViews();
        }

        if (remoteViewContainer != null) {
            remoteViewContainer.removeAllViews();
        }
    }

    public void addSurfaceViews() {
        LogUI.i("WLVideoFragment add surfaceview");
        // Always passes false, so the remote surface goes into the large container and the local
        // surface into the small one.
        switchVideoViews(localViewContainer, remoteViewContainer, false);
    }

    /**
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // A tap on the local container swaps the two surfaces. A tap on the remote container calls
        // notifyWebViewVisible on the host activity.
        final int id = v.getId();

        if (id == R.id.video_local_view) {
            LogUI.d("onclick video_local_view");
            swapLocalRemote();
        }
        else if (id == R.id.video_remote_view) {
            LogUI.d("onclick video_remote_view");
            if (getActivity() != null) {
                ((WeLinkActivity) getActivity()).notifyWebViewVisible();
            }
        }
    }

    /**
     * @param newConfig new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a change of orientation resizes the window. lastOrientation starts at 0, so the
        // first call always proceeds.
        if (lastOrientation == newConfig.orientation) {
            return;
        }
        lastOrientation = newConfig.orientation;


        // The same two dimensions are used in both orientations, with width and height exchanged.
        // For example, with a width of 90px and a height of 160px, portrait gives 90 wide by 160
        // tall, and landscape gives 160 wide by 90 tall.
        final int layout_width =
            getResources().getDimensionPixelSize(R.dimen.video_float_window_layout_width);
        final int layout_height =
            getResources().getDimensionPixelSize(R.dimen.video_float_window_layout_height);

        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) localViewLayout.getLayoutParams();
        // Any other orientation value leaves the size unchanged, but lastOrientation is still
        // updated above.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = layout_width;
            layoutParams.width = layout_height;
            localViewLayout.setLayoutParams(layoutParams);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = layout_height;
            layoutParams.width = layout_width;
            localViewLayout.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUI.i("WLVideoFragment Enter onCreate ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUI.i("WLVideoFragment enter onCreateView. parent: " + rootView);
        // The containers are looked up and wired to the click listener only on the first
        // inflation.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.main_view_layout, container, false);

            localViewContainer = rootView.findViewById(R.id.video_local_view);
            localViewContainer.setOnClickListener(this);
            pagerContainer = rootView.findViewById(R.id.pagerContainer);
            localViewLayout = rootView.findViewById(R.id.video_local_view_layout);

            remoteViewContainer = rootView.findViewById(R.id.video_remote_view);

            remoteViewContainer.setOnClickListener(this);
        }
        // Sent on every onCreateView, with this fragment as the payload. This fragment is not
        // among the listeners for 100087.
        AppContext.getInstance()
            .getListenerService()
            .notifyListeners(100087, this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUI.i("WLVideoFragment enter onDestroy");
        super.onDestroy();
        // Unregistering first means no new messages are posted to this instance. Clearing
        // sInstance afterwards makes getInstance build a fresh fragment.
        unregisterListenService();
        sReady = false;
        sInstance = null;
    }

    @Override
    public void onDestroyView() {
        LogUI.i("WLVideoFragment enter onDestroyView ");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        LogUI.i("WLVideoFragment enter onPause ");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUI.i("WLVideoFragment enter onResume ");
        super.onResume();
    }

    @Override
    public void onStop() {
        LogUI.i("WLVideoFragment enter onStop ");
        super.onStop();
    }

    @Override
    public void onViewDataChanged(int id, Object value) {
        LogUI.i("WLVideoFragment viewDataChanged: " + id);
        // Integer payloads are checked before use for 100002, 100004 and 100022. Both 100023 and
        // 100031 hide the views.
        switch (id) {
            case 100001:
                handleInitCallVideo();
                break;
            case 100002:
                if (value != null && (value instanceof Integer)) {
                    handleRenderLocalView((Integer) value);
                }
                break;
            case 100004:
                if (value != null && (value instanceof Integer)) {
                    handleRefreshRemoteView((Integer) value);
                }
                break;
            case 100005:
                handleShowVideoFrame();
                break;
            case 100007:
                handleUnInitCallVideo();
                break;
            case 100022:
                if (value != null && (value instanceof Integer)) {
                    handleSwitchLocalVideoState((Integer) value);
                }
                break;
            case 100023:
                hideVideoViews();
                break;
            case 100031:
                hideVideoViews();
                break;
            case 100036:
                handleSetBackground((Integer) value);
                break;
            default:
                break;
        }

    }

    /**
     * Needs CallVideoManager to be initialised. It renders the local camera, puts the local
     * surface into the large remote container, and hides the small window, so only the local
     * picture shows, at full size.
     */
    private void handleRenderLocalView(int callID) {
        LogUI.i("[viewDataChanged] call handleRenderLocalView. callId: " + callID);
        if (!CallVideoManager.getInstance().isCallVideoInited()) {
            LogUI.e("video is not init");
            return;
        }
        SurfaceView localVV = CallVideoManager.getInstance().getLocalCallSurface();
        int localCallIndex = CallVideoManager.getInstance().getLocalCallIndex();
        getAppContext().getAppState()
            .renderVideo(VideoViewType.local, localCallIndex, 2, callID);
        attachViewToContainer(localVV, remoteViewContainer);
        localViewContainer.setVisibility(View.GONE);
        localViewLayout.setVisibility(View.GONE);
    }

    private void handleSetBackground(int type) {
        // DEFAULT_STATE is 1, so type 1 paints the pager black and any other value leaves it
        // unchanged. A null pagerContainer before onCreateView is skipped.
        if (CommonConstants.DEFAULT_STATE == type && pagerContainer != null) {
            pagerContainer.setBackgroundColor(Color.BLACK);
        }
    }

    private void swapLocalRemote() {
        LogUI.i("call changeLocalRemote method empty error error");

        if (!renderDone) {
            LogUI.e("Render Operation is not done ");
        }
        renderDone = false;
        // Passes the opposite of the current state, then flips the field. Starting from false, the
        // first tap puts local in the large container and sets the field to true; the next tap
        // passes false and restores the default.
        switchVideoViews(localViewContainer, remoteViewContainer, !localRemoteSwapped);
        localRemoteSwapped = !localRemoteSwapped;
        renderDone = true;
    }

    private void handleInitCallVideo() {
        LogUI.i("[viewDataChanged] call handleInitCallVideo ");
        // Initialisation is passed to CallVideoManager with the application context.
        CallVideoManager.getInstance().initCallVideo(ApplicationManager.getApplication());
    }

    private void handleUnInitCallVideo() {
        LogUI.i("[viewDataChanged] call handleUnInitCallVideo ");
        // The surfaces are removed and all three views hidden. localRemoteSwapped keeps its value.
        remoteViewContainer.removeAllViews();
        localViewContainer.removeAllViews();

        remoteViewContainer.setVisibility(View.GONE);
        localViewContainer.setVisibility(View.GONE);
        localViewLayout.setVisibility(View.GONE);

    }

    private void handleRefreshRemoteView(int callID) {
        LogUI.i("[viewDataChanged] call  handleRefreshRemoteView callID " + callID);
        int remoteCallIndex = CallVideoManager.getInstance().getSecondCallIndex();
        // Asks VideoEngine to render the second call surface twice for the same callID, once with
        // 0 and once with 1 as the third argument.
        getAppContext().getAppState()
            .renderVideo(VideoViewType.remote, remoteCallIndex, 0, callID);
        getAppContext().getAppState()
            .renderVideo(VideoViewType.remote, remoteCallIndex, 1, callID);

    }

    private void handleShowVideoFrame() {
        // Does nothing while SpeakerState reports cameraOn.
        if (SpeakerState.getInstance().cameraOn) {
            return;
        }
        LogUI.i("[viewDataChanged] call handleShowVideoFrame ");
        if (!CallVideoManager.getInstance().isCallVideoInited()) {
            LogUI.e("video is not init");
            return;
        }

        // The call id comes from VideoEngine; the payload of 100005 is not used.
        int callID = AppContext.getInstance()
            .getAppState()
            .getCallId();
        // The surfaces are placed in their default containers and the floating window is shown
        // before rendering is requested.
        switchVideoViews(localViewContainer, remoteViewContainer, false);
        localViewLayout.setVisibility(View.VISIBLE);

        int remoteCallIndex = CallVideoManager.getInstance().getSecondCallIndex();
        int localCallIndex = CallVideoManager.getInstance().getLocalCallIndex();
        getAppContext().getAppState()
            .renderVideo(VideoViewType.remote, remoteCallIndex, 1, callID);
        getAppContext().getAppState()
            .renderVideo(VideoViewType.local, localCallIndex, 2, callID);
    }

    private void hideVideoViews() {
        // Hides the containers without removing their surfaces, so a later show reuses them.
        localViewContainer.setVisibility(View.GONE);
        localViewLayout.setVisibility(View.GONE);
        remoteViewContainer.setVisibility(View.GONE);
    }

    /**
     * 终端开关摄像头时，更新本地 SurfaceView 的显示状态
     *
     * @param isOpen 摄像头状态，2 显示本地画面，其他值隐藏
     */
    public void handleSwitchLocalVideoState(int isOpen) {
        // Like handleShowVideoFrame, this is skipped while SpeakerState reports cameraOn.
        if (SpeakerState.getInstance().cameraOn) {
            return;
        }
        LogUI.i("[viewDataChanged] call handleSwitchLocalVideoState. isOpen: " + isOpen);
        SurfaceView localVV = CallVideoManager.getInstance().getLocalCallSurface();
        if (localVV == null) {
            LogUI.e("handleSwitchLocalVideoState localVV is null ");
            return;
        }
        // Only 2 shows the local picture; any other value, such as 0 or 1, hides it. Showing goes
        // from the outer layout inward, and hiding goes from the surface outward.
        if (isOpen == 2) {
            localViewLayout.setVisibility(View.VISIBLE);
            localViewContainer.setVisibility(View.VISIBLE);
            localVV.setVisibility(View.VISIBLE);
        }
        else {
            localVV.setVisibility(View.GONE);
            localViewContainer.setVisibility(View.GONE);
            localViewLayout.setVisibility(View.GONE);
        }
    }

    private void updateLayoutMargin(boolean isSwipeLeft) {
        final Activity act = getActivity();
        // Returns early when the fragment is not attached or the views are not created yet.
        if (!isAdded() || act == null) {
            return;
        }
        if (localViewContainer == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) localViewLayout.getLayoutParams();
        // The bottom margin uses the dimension dp_58 after a left swipe and dp_8 otherwise.
        if (isSwipeLeft) {
            layoutParams.bottomMargin =
                getResources().getDimensionPixelSize(R.dimen.dp_58);
        }
        else {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        }
        localViewLayout.setLayoutParams(layoutParams);
    }

    /**
     * 将本地与远端 SurfaceView 放入对应容器，localRemoteSwapped 为 true 时互换位置
     */
    private void switchVideoViews(ViewGroup localContainer, ViewGroup remoteContainer,
        boolean localRemoteSwapped) {
        synchronized (viewLock) {
            // The rearrangement is bracketed by setOperationState(3, false) and
            // setOperationState(3, true). If either surface is null, the method returns after the
            // containers are cleared and state 3 stays false.
            getAppContext().getAppState()
                .setOperationState(3, false);
            // Clearing both containers detaches any surface held there, so attachViewToContainer
            // takes its no-parent branch and adds the surface directly.
            localContainer.removeAllViews();
            remoteContainer.removeAllViews();
            SurfaceView localVV = CallVideoManager.getInstance().getLocalCallSurface();
            SurfaceView remoteVV = CallVideoManager.getInstance().getSecondCallSurface();
            if (localVV == null || remoteVV == null) {
                LogUI.e("localVV is null or remoteVV is null ");
                return;
            }
            // The parameter, which shadows the field, decides the layout. The surface placed in
            // the small container gets setZOrderMediaOverlay(true), so it draws above the surface
            // in the large one.
            if (!localRemoteSwapped) {
                remoteVV.setZOrderMediaOverlay(false);
                localVV.setZOrderMediaOverlay(true);
                attachViewToContainer(remoteVV, remoteContainer);
                attachViewToContainer(localVV, localContainer);
            }
            else {
                localVV.setZOrderMediaOverlay(false);
                remoteVV.setZOrderMediaOverlay(true);
                attachViewToContainer(localVV, remoteContainer);
                attachViewToContainer(remoteVV, localContainer);
            }

            getAppContext().getAppState()
                .setOperationState(3, true);
        }
    }


    @Override
    public void updateLayout(boolean isSwipeLeft) {
        LogUI.i("WLVideoFragment updateLayout: " + isSwipeLeft);
        // Moves the floating local window up or down to match the swipe direction.
        updateLayoutMargin(isSwipeLeft);
    }


}
