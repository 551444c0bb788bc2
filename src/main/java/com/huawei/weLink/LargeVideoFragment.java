/*
 * Shows one large remote video with a small floating local video over it, or only the local video
 * in the large area when fewer than two attendees are reported. Attendee counts (setAttendCount),
 * listener notifications (onViewDataChanged) and lifecycle callbacks all change the shared flags
 * attendCount, largeAndSmallLayout, localVideoClosed and firstDataChange. Every surface move goes
 * through renderToContainers under one lock. Double taps on the remote area go through a
 * GestureDetector to handleDoubleTap, which sends watch requests through the host activity; the
 * host must be a WeLinkActivity, since getActivity() is cast to it. clearLargeFragment returns the
 * state to its starting values.
 */
package com.huawei.weLink;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import render.VideoViewType;
import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.util.SpeakerState;

public class LargeVideoFragment extends BaseVideoFragment
    implements GestureDetector.OnDoubleTapListener, View.OnTouchListener, ViewDataListener {
    /**
     * Created on the first getInstance call and then returned by every later call; the fragment
     * lifecycle never resets it.
     */
    private static LargeVideoFragment instance;

    /**
     * Held by renderToContainers so that emptying both containers and attaching the surfaces again
     * happen as one step.
     */
    private final Object lock = new Object();
    /**
     * Lets the first onCreateView run initLargeViews even when the fragment is not marked visible;
     * clearLargeFragment sets it back to true.
     */
    private boolean firstCreate;
    private int oldOrientation;
    /**
     * True once the local and remote surfaces sit in separate containers; an attendee count of 1
     * and clearLargeFragment set it back to false.
     */
    private volatile boolean largeAndSmallLayout;
    /**
     * Last count given to setAttendCount; a value of 2 or more selects the split layout in every
     * method that reads it.
     */
    private int attendCount;
    /**
     * 标记是否是第一次接收到状态通知.
     */
    private boolean firstDataChange;
    private View rootView;
    private FrameLayout localViewContainer;
    private RelativeLayout localViewLayout;
    private FrameLayout remoteViewContainer;
    private TextView nameText;
    private GestureDetector gestureDetector;
    private boolean listening;
    /**
     * Holds the display name and account id set by setNameText; clearLargeFragment empties both.
     */
    private ParticipantInfo infoHolder;

    /**
     * Set at the end of onCreateView and cleared in onDestroy; setUserVisibleHint reads it to
     * decide whether the views exist.
     */
    private boolean viewCreated;

    /**
     * 是否已经进行过一个初始化.
     */
    private boolean viewInitFinished;

    /**
     * 是否处于用户可见阶段.
     */
    private volatile boolean userVisible;
    /**
     * Derived in handleSwitchLocalVideoState; read whenever the split layout is built, to keep the
     * floating frame hidden.
     */
    private boolean localVideoClosed;

    /**
     * userVisible and firstCreate both start true, so the first onCreateView always builds the
     * video layout.
     */
    public LargeVideoFragment() {
        attendCount = 0;
        infoHolder = new ParticipantInfo();
        firstDataChange = true;
        viewCreated = false;
        userVisible = true;
        localVideoClosed = false;
        firstCreate = true;
        oldOrientation = Configuration.ORIENTATION_PORTRAIT;
        largeAndSmallLayout = false;
        viewInitFinished = false;
    }

    /**
     * Needs onCreateView to have run, and the parents must supply RelativeLayout and LinearLayout
     * params or the casts throw. In landscape the two float-window dimensions are swapped: with a
     * width resource of 90 and a height of 160, portrait gives a frame 90 wide and 160 tall, and
     * landscape gives one 160 wide and 90 tall.
     */
    private void setLayoutForOrientation(boolean enableLandscape) {
        int floatWindowsWidth = getResources().getDimensionPixelSize(R.dimen.video_float_window_layout_width);
        int floatWindowsHeight = getResources().getDimensionPixelSize(R.dimen.video_float_window_layout_height);
        RelativeLayout.LayoutParams windowsParams = (RelativeLayout.LayoutParams) localViewLayout.getLayoutParams();
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) nameText.getLayoutParams();
        if (enableLandscape) {
            windowsParams.height = floatWindowsWidth;
            windowsParams.width = floatWindowsHeight;
            localViewLayout.setLayoutParams(windowsParams);

            textParams.topMargin = 0;
            textParams.leftMargin = 0;
            nameText.setLayoutParams(textParams);
        } else {
            windowsParams.height = floatWindowsHeight;
            windowsParams.width = floatWindowsWidth;
            localViewLayout.setLayoutParams(windowsParams);

            ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());

            textParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
            textParams.leftMargin = 0;
            nameText.setLayoutParams(textParams);
        }
    }

    /**
     * The outer floating frame and the inner container always get the same value, so the frame is
     * never left showing with nothing in it.
     */
    private void setLocalVideoVisibility(int visibility) {
        LogUI.i("setLocalVideoVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        localViewLayout.setVisibility(visibility);
        localViewContainer.setVisibility(visibility);
    }

    /**
     * Returns the same object on every call after the first.
     */
    public static LargeVideoFragment getInstance() {
        if (null == instance) {
            instance = new LargeVideoFragment();
        }
        return instance;
    }

    /**
     * Reached from onDoubleTap and from notification 100048. During a broadcast it acts only when
     * scanAfterBroadcast is set: it sends a broadcast watch request for the broadcaster, clears
     * the flag and sends the unlock event. Otherwise it only logs. Outside a broadcast it acts
     * only when the large mode status is 1.
     */
    private void handleDoubleTap() {
        LogUI.i("[SvcConf_Key_Log] cancelLockMode, isBroadcasted:" + SpeakerState.getInstance().isBroadcasted()
            + " isScanAfterBroadcast: " + SpeakerState.getInstance().scanAfterBroadcast);
        if (SpeakerState.getInstance().isBroadcasted()) {
            if (SpeakerState.getInstance().scanAfterBroadcast) {
                ((WeLinkActivity) getActivity()).sendBroadcastWatchRequest(0, 0, 2,
                    SpeakerState.getInstance().getBroadcasterNumber(), 1);
                // Clearing the flag makes a second double tap during the same broadcast only log,
                // until the flag is set again.
                SpeakerState.getInstance().scanAfterBroadcast = false;
                ((WeLinkActivity) getActivity()).sendEvent(1000, "SVC_UNLOCK_WATCH", 0);
            } else {
                LogUI.i("[SvcConf_Key_Log] curr is Broadcasting, doubleTap is invalid");
            }
        } else {
            if (SpeakerState.getInstance().getLargeModeStatus() == 1) {
                // The status is changed first because the next request reads it back, so the
                // request carries 0.
                SpeakerState.getInstance().setLargeModeStatus(0);
                ((WeLinkActivity) getActivity()).sendWatchRequest(0, 0,
                    SpeakerState.getInstance().getLargeModeStatus(), "");
                ((WeLinkActivity) getActivity()).sendEvent(1000, "SVC_UNLOCK_WATCH", 0);
            }
        }
    }

    /**
     * Picks the third argument and the number. Broadcast with scanAfterBroadcast gives 1 and the
     * selected number. Broadcast alone gives 2 and the broadcaster number. Otherwise it uses the
     * current large mode status, with the selected number only when that status is 1; for example,
     * status 0 sends (0, -1, 0, "").
     */
    private void sendLargeVideoScanRequest() {
        LogUI.i("[SvcConf_Key_Log]  sendLargeVideoScanRequest, largeModeStatus:"
            + SpeakerState.getInstance().getLargeModeStatus() + " isBroadcast:"
            + SpeakerState.getInstance().isBroadcasted()
            + " isScanAfterBroadcast:" + SpeakerState.getInstance().scanAfterBroadcast);
        if (SpeakerState.getInstance().isBroadcasted()) {
            if (SpeakerState.getInstance().scanAfterBroadcast) {
                ((WeLinkActivity) getActivity()).sendWatchRequest(0, -1, 1,
                    SpeakerState.getInstance().getSelectedNumber());
            } else {
                ((WeLinkActivity) getActivity()).sendWatchRequest(0, -1, 2,
                    SpeakerState.getInstance().getBroadcasterNumber());
            }
        } else {
            int largeModeStatus = SpeakerState.getInstance().getLargeModeStatus();
            if (largeModeStatus == 1) {
                ((WeLinkActivity) getActivity()).sendWatchRequest(0, -1, largeModeStatus,
                    SpeakerState.getInstance().getSelectedNumber());
            } else {
                ((WeLinkActivity) getActivity()).sendWatchRequest(0, -1, largeModeStatus, "");
            }
        }
    }

    /**
     * Renders the local view type using the current call id from the app state and the local call
     * index from CallVideoManager.
     */
    private void handleShowVideoFrame() {
        LogUI.i("[viewDataChanged] call handleShowVideoFrame ");
        int vmpMode = AppContext.getInstance().getAppState().getCallId();

        int userId = CallVideoManager.getInstance().getLocalCallIndex();

        // 此处做本地视频和远端视频的渲染
        getAppContext().getAppState().renderVideo(VideoViewType.local, userId, 2, vmpMode);
    }

    private void handleInitCallVideo() {
        LogUI.i("[viewDataChanged] call handleInitCallVideo ");
        CallVideoManager.getInstance().initCallVideo(ApplicationManager.getApplication());
    }

    /**
     * Does nothing while the camera flag is off or before onCreateView has created the label. The
     * label's visibility is not changed here; updateLayout shows it. A null or empty second
     * argument keeps the earlier account id.
     */
    public void setNameText(String msgNo, String text) {
        if (!SpeakerState.getInstance().cameraOn || nameText == null) {
            return;
        }

        // Makes sure the split layout exists; this does nothing below two attendees or when the
        // layout is already split.
        showLocalAndRemoteLayout();
        nameText.setText(msgNo);
        infoHolder.setDisplayName(msgNo);

        if (!TextUtils.isEmpty(text)) {
            infoHolder.setAccountId(text);
        }
    }

    /**
     * Gives the base class the remote container; this is null until onCreateView runs.
     */
    @Override
    public ViewGroup getBaseViewLayout() {
        return remoteViewContainer;
    }

    /**
     * Each render update from the base class sends a fresh scan request.
     */
    @Override
    protected void onRenderUpdate() {
        LogUI.i("[SvcConf_Key_Log]  coreLogInfo LargeVideoFragment startMultiStreamScanRequest.");
        sendLargeVideoScanRequest();
    }

    /**
     * The null checks allow this to be called before onCreateView.
     */
    public void clearSurfaceViews() {
        LogUI.i("LargeVideoFragment remove surfaceview");
        if (localViewContainer != null) {
            localViewContainer.removeAllViews();
        }
        if (remoteViewContainer != null) {
            remoteViewContainer.removeAllViews();
        }
    }

    /**
     * Acts only with two or more attendees and while the layout is not yet split. When the video
     * float window is showing, the surfaces are left where they are, but the visibility and flag
     * are still updated.
     */
    public void showLocalAndRemoteLayout() {
        LogUI.i("enter showLoaclAndRemoteLyaout attendCount: " + attendCount + " isLargeAndSmallLayout: " + largeAndSmallLayout);
        if (attendCount >= 2 && !largeAndSmallLayout) {
            if (!FloatWindowsManager.getInstance().isVideoFloatWindowShowing()) {
                renderToContainers(localViewContainer, remoteViewContainer, 0);
            }
            if (!localVideoClosed) {
                setLocalVideoVisibility(View.VISIBLE);
            } else {
                SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
                setLocalVideoVisibility(View.GONE);
                if (null != localView) {
                    localView.setVisibility(View.GONE);
                }
            }
            // Set even when rendering was skipped, so later calls, such as each setNameText, stop
            // at the guard above.
            largeAndSmallLayout = true;

            // The scan request goes out only while the activity reports this fragment as current.
            if (((WeLinkActivity) getActivity()).isCurrLargeVideoFragment()) {
                LogUI.i("[SvcConf_Key_Log]  default conf stream is recved, sendLargeVideoScanRequest is called");
                sendLargeVideoScanRequest();
            }
            LogUI.i("[SvcConf_Key_Log]  showLoaclAndRemoteLyaout is called");
        }
    }

    /**
     * Looks the view up on each call, so rootView must already be inflated.
     */
    public void showDefaultCamera() {
        ((ImageView) rootView.findViewById(R.id.large_default_camera)).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the image's space in the layout.
     */
    public void hideDefaultCamera() {
        ((ImageView) rootView.findViewById(R.id.large_default_camera)).setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when two or more attendees lead to the split layout; callers then send a
     * scan request.
     */
    boolean initLargeViews() {
        LogUI.i("[SvcConf_Key_Log]   LargeVideoFragment large fragment initViews");
        boolean needWatchStream = false;

        // 移除init surfaceview的上一级布局
        SurfaceView video1 = CallVideoManager.getInstance().getRemoteFirstSurface();
        SurfaceView video2 = CallVideoManager.getInstance().getRemoteSecondSurface();
        SurfaceView video3 = CallVideoManager.getInstance().getRemoteThirdSurface();
        // The old parents are emptied only when all three remote surfaces exist. Each parent loses
        // all of its children, not only the surface.
        if (null != video1 && null != video2 && null != video3) {
            ViewGroup viewGroup1 = (ViewGroup) video1.getParent();
            if (null != viewGroup1) {
                viewGroup1.removeAllViews();
                LogUI.i("LargeVideoFragment viewGroup1.removeAllViews();");
            }

            ViewGroup viewGroup2 = (ViewGroup) video2.getParent();
            if (null != viewGroup2) {
                viewGroup2.removeAllViews();
                LogUI.i("LargeVideoFragment viewGroup2.removeAllViews();");

            }

            ViewGroup viewGroup3 = (ViewGroup) video3.getParent();
            if (null != viewGroup3) {
                viewGroup3.removeAllViews();
                LogUI.i("LargeVideoFragment viewGroup3.removeAllViews();");

            }
        }

        // Below two attendees, flag 2 puts only the local surface into the remote container, and
        // the floating frame is hidden.
        if (attendCount < 2) {
            LogUI.i("[SvcConf_Key_Log] localView in remote layout");
            // 本地视频渲染到远端布局中
            renderToContainers(localViewContainer, remoteViewContainer, 2);

            setLocalVideoVisibility(View.GONE);
        } else {
            // 渲染本地和远端视频
            renderToContainers(localViewContainer, remoteViewContainer, 0);

            SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
            // The local surface's own visibility follows localVideoClosed, as well as the frame's.
            if (localVideoClosed) {
                setLocalVideoVisibility(View.GONE);
                if (null != localView) {
                    localView.setVisibility(View.GONE);
                }

            } else {
                setLocalVideoVisibility(View.VISIBLE);
                if (null != localView) {
                    localView.setVisibility(View.VISIBLE);
                }

            }
            needWatchStream = true;

            LogUI.i("[SvcConf_Key_Log] show local and remote layout and send largeVideo watch request");
        }

        LogUI.i("[SvcConf_Key_Log] LargeVideoFragment setListenOrientation true");
        ((WeLinkActivity) getActivity()).setListenOrientation(true);
        return needWatchStream;
    }

    /**
     * Acts only in the split layout with local video open and at least two attendees. If the local
     * surface has moved to another parent, it is attached again to the small container and marked
     * as the overlay above the remote one. The flags are set before attaching.
     */
    public void adjustZOrder() {
        if (largeAndSmallLayout && !localVideoClosed && attendCount >= 2) {
            final SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
            final SurfaceView remoteView = CallVideoManager.getInstance().getRemoteLargeSurface();
            if (null != localView && null != localViewContainer) {
                if (!localViewContainer.equals(localView.getParent())) {
                    localView.setZOrderMediaOverlay(true);
                    if (null != remoteView) {
                        remoteView.setZOrderMediaOverlay(false);
                    }

                    attachViewToContainer(localView, localViewContainer);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets setUserVisibleHint build the layout once the activity exists.
        viewInitFinished = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUI.i("[SvcConf_Key_Log] LargeVideoFragment onConfigurationChanged  newConfig= "
            + newConfig.orientation);

        // Only landscape and portrait change the layout; any other orientation value leaves it as
        // it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLayoutForOrientation(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLayoutForOrientation(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView sets the request code to -1 and clearLargeFragment sets it to -2.
        setRequestCode(-1);

        // The view is inflated once and the same rootView is returned on later calls, so the
        // container fields stay valid across view recreation.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.main_view_layout, container, false);

            localViewContainer = (FrameLayout) rootView.findViewById(R.id.video_local_view);
            localViewLayout = (RelativeLayout) rootView.findViewById(R.id.video_local_view_layout);
            remoteViewContainer = (FrameLayout) rootView.findViewById(R.id.video_remote_view);
            nameText = (TextView) rootView.findViewById(R.id.text_name);
            nameText.setVisibility(View.GONE);
            // The base listener does nothing; only the double-tap callbacks set on this fragment
            // take part.
            gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener());
            gestureDetector.setOnDoubleTapListener(this);
            remoteViewContainer.setOnTouchListener(this);
        }

        LogUI.i("[SvcConf_Key_Log]  coreLogInfo LargeVideoFragment onCreateView , savedInstanceState= "
            + savedInstanceState + " userVisibleHint= " + getUserVisibleHint() + " mUserVisibleHint= "
            + userVisible + " isFirstOnCreate= " + firstCreate);

        // Builds the layout when visible, or on the first creation after construction or
        // clearLargeFragment.
        if (userVisible || firstCreate) {
            if (initLargeViews()) {
                sendLargeVideoScanRequest();
            }
            firstCreate = false;
        }
        LogUI.i("LargeVideoFragment onCreateView  oldOrient=" + oldOrientation);

        // 是否切换到横屏
        updateOrientation();

        viewCreated = true;

        // Added on every onCreateView; unregisterListener removes it together with the other
        // codes.
        AppContext.getInstance().getListenerService().addListener(Integer.valueOf(100087), this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With both flags false, setUserVisibleHint no longer rebuilds the views.
        viewInitFinished = false;

        viewCreated = false;

        LogUI.i("[SvcConf_Key_Log] LargeVideoFragment is onDestory");
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        LogUI.i("onTouch double tap change largeModeStatus");
        handleDoubleTap();
        // Returning true marks the double tap as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called only after the detector has ruled out a second tap, so a double tap never also fires
     * the single-tap action.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        if (getActivity() != null) {
            ((WeLinkActivity) getActivity()).handleSingleTap();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the remote container receiving the whole touch sequence after
        // ACTION_DOWN; without that, later events would not arrive and no double tap could be
        // detected.
        return true;
    }

    /**
     * Reads the display rotation instead of the configuration, so it also works on creation. 90
     * and 270 count as landscape; 0, 180 and any other value count as portrait.
     */
    public void updateOrientation() {
        if (getActivity() == null) {
            return;
        }
        int deviceRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        boolean bIsLandscape = false;
        switch(deviceRotation) {
            case Surface.ROTATION_0:
                bIsLandscape = false;
                break;
            case Surface.ROTATION_90:
                bIsLandscape = true;
                break;
            case Surface.ROTATION_180:
                bIsLandscape = false;
                break;
            case Surface.ROTATION_270:
                bIsLandscape = true;
                break;
            default:
                break;
        }
        setLayoutForOrientation(bIsLandscape);
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /**
     * Removes this fragment from every code, including the one added in onCreateView, and resets
     * listening so registerListener adds the codes again.
     */
    public void unregisterListener() {
        LogUI.i("[SvcConf_Key_Log] LargeVideoFragment unRegisterListenService");
        getAppContext().getListenerService().removeListenerEverywhere(this);
        listening = false;
    }

    /**
     * The four codes are the ones onViewDataChanged handles; the listening flag stops a repeated
     * call from adding them twice.
     */
    public void registerListener() {
        if (!listening) {
            LogUI.i("[SvcConf_Key_Log] LargeVideoFragment registerListenerService");
            getAppContext().getListenerService().addListener(100001, this);
            getAppContext().getListenerService().addListener(100005, this);
            getAppContext().getListenerService().addListener(100048, this);
            getAppContext().getListenerService().addListener(100022, this);
            listening = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even before the view exists, so the next onCreateView knows whether to build the
        // layout.
        userVisible = isVisibleToUser;

        LogUI.i("[SvcConf_Key_Log]  coreLogInfo setUserVisibleHint isViewInitFinished : " + viewInitFinished
            + ", isVisibleToUser : " + isVisibleToUser + "isOnCreateView =" + viewCreated);

        LogUI.i("[SvcConf_Key_Log]   coreLogInfo getUserVisibleHint= "
            + getUserVisibleHint() + " mUserVisibleHint= " + userVisible);
        // The condition comes down to being visible while either the activity or the view has been
        // created.
        if ((viewInitFinished && userVisible) || (viewCreated && userVisible)) {
            initLargeViews();
        }
    }

    /**
     * The float-window size is reset only while the fragment is added, since getResources needs an
     * attached fragment. The flags are reset so that the next count of two or more, and the next
     * onCreateView, take the first-time paths again.
     */
    public void clearLargeFragment() {
        LogUI.i("[SvcConf_Key_Log]  clearLargeFragment");
        if (isAdded()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localViewLayout.getLayoutParams();
            params.height = (int) getResources().getDimensionPixelSize(R.dimen.video_float_window_layout_height);
            params.width = (int) getResources().getDimensionPixelSize(R.dimen.video_float_window_layout_width);
            localViewLayout.setLayoutParams(params);
        }
        if (null != nameText) {
            nameText.setVisibility(View.GONE);
            nameText.setText("");
        }

        attendCount = 0;
        infoHolder.setAccountId("");
        infoHolder.setDisplayName("");
        firstDataChange = true;
        firstCreate = true;
        localVideoClosed = false;
        largeAndSmallLayout = false;
        unregisterListener();
        setRequestCode(-2);
    }

    /**
     * Ignored while the camera flag is off. Status 2 counts as open and any other value as closed,
     * so 2 gives localVideoClosed false and 0 gives true. The flag is stored even when this
     * fragment is not current, so later layouts apply it.
     */
    private void handleSwitchLocalVideoState(int openStatus) {
        if (!SpeakerState.getInstance().cameraOn) {
            return;
        }
        LogUI.i("[SvcConf_Key_Log] call handleSwitchLocalVideoState. isOpen: " + openStatus);
        localVideoClosed = (openStatus != 2);
        if (getActivity() != null && ((WeLinkActivity) getActivity()).isCurrLargeVideoFragment()) {
            LogUI.i("[SvcConf_Key_Log] handleSwitchLocalVideoState: curr is  LargeVideoFragment");

            SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
            // 打开
            if (openStatus == 2) {
                // Opening the local video before the layout was split builds the split layout
                // first.
                if (!largeAndSmallLayout) {
                    renderToContainers(localViewContainer, remoteViewContainer, 0);
                    largeAndSmallLayout = true;
                }
                setLocalVideoVisibility(View.VISIBLE);
                if (null != localView) {
                    localView.setVisibility(View.VISIBLE);
                }

            } else {
                if (null != localView) {
                    localView.setVisibility(View.GONE);
                }
                setLocalVideoVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the stored holder, so callers read the values that setNameText last wrote.
     */
    public ParticipantInfo getInfoHolder() {
        return infoHolder;
    }

    @Override
    public void updateLayout(boolean shouldHide) {
        LogUI.i("[SvcConf_Key_Log] updateLayout: " + shouldHide);
        // When not hiding, the label is shown only if it has text, so it stays hidden until
        // setNameText fills it.
        if (shouldHide) {
            if (null != nameText) {
                nameText.setVisibility(View.GONE);
            }
        } else {
            if (null != nameText && !TextUtils.isEmpty(nameText.getText())) {
                nameText.setVisibility(View.VISIBLE);
            }
        }

        updateBottomMargin(shouldHide);
    }

    @Override
    public void onViewDataChanged(int what, Object extra) {
        LogUI.i("LargeVideoFragment viewDataChanged: " + what);
        switch (what) {
            case 100001:
                handleInitCallVideo();
                break;
            case 100005:
                handleShowVideoFrame();
                break;
            case 100022:
                // Only Integer extras reach the handler; null and other types are ignored.
                if (null != extra && extra instanceof Integer) {
                    handleSwitchLocalVideoState((int) extra);
                }
                break;
            case 100048:
                LogUI.i("[SvcConf_Key_Log] JS_DOUBLE_CLICK_NOTIFY");
                boolean isLargeVideoFragment = getActivity() != null
                    && ((WeLinkActivity) getActivity()).isCurrLargeVideoFragment();
                // The double-tap notification acts only while this fragment is visible and is the
                // activity's current one.
                if (getUserVisibleHint() && isLargeVideoFragment) {
                    handleDoubleTap();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A true argument gives the floating frame the larger dp_58 bottom margin and false gives
     * dp_8. The guards skip it when the fragment is detached or the views are not yet created.
     */
    private void updateBottomMargin(boolean disableMargin) {
        Activity activity = getActivity();
        if (!isAdded() || activity == null) {
            return;
        }
        if (null == localViewContainer) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localViewLayout.
            getLayoutParams();
        if (disableMargin) {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_58);
        } else {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        }
        localViewLayout.setLayoutParams(params);
    }

    /**
     * The count is stored even without an activity, so a later initLargeViews uses it. Tracing 1,
     * 2, 3, 1, 2: the first 2 builds the split layout and returns true, 3 only stores the count
     * and returns false, 1 moves the local surface into the large area and resets the flags, and
     * the second 2 returns true again.
     */
    public boolean setAttendCount(final int count) {
        LogUI.i("[SvcConf_Key_Log]  setAttendCount isLargeAndSmallLayout: "
            + largeAndSmallLayout + ", attendCount : " + count + " isFirstDataChange: " + firstDataChange);

        boolean isInit = false;
        attendCount = count;

        if (getActivity() == null) {
            LogUI.i("[SvcConf_Key_Log]  setAttendCount getActivity is null");
            return isInit;
        }

            // 多人加入 首次进入通知
            if (firstDataChange && count >= 2) {
                if (!largeAndSmallLayout) {
                    if (!FloatWindowsManager.getInstance().isVideoFloatWindowShowing()) {
                        renderToContainers(localViewContainer, remoteViewContainer, 0);
                    }
                    if (!localVideoClosed) {
                        setLocalVideoVisibility(View.VISIBLE);
                    } else {
                        SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
                        setLocalVideoVisibility(View.GONE);
                        if (null != localView) {
                            localView.setVisibility(View.GONE);
                        }
                    }
                    largeAndSmallLayout = true;
                    LogUI.i("[SvcConf_Key_Log]  showLoaclAndRemoteLyaout");
                }
                LogUI.i("isCurrLargeVideoFragment : " + (((WeLinkActivity) getActivity()).isCurrLargeVideoFragment()));
                if (((WeLinkActivity) getActivity()).isCurrLargeVideoFragment()) {
                    LogUI.i("[SvcConf_Key_Log]  firstly attendCout >=2, sendLargeVideoScanRequest is called");
                    sendLargeVideoScanRequest();
                }
                firstDataChange = false;
                isInit = true;
            }

            // Unless the float window shows the video, the local surface moves into the large
            // remote container, unless it is already there.
            if (count == 1) {
                final SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
                if (!FloatWindowsManager.getInstance().isVideoFloatWindowShowing() && null != localView
                    && null != remoteViewContainer) {
                    if (!remoteViewContainer.equals(localView.getParent())) {
                        attachViewToContainer(localView, remoteViewContainer);
                    }
                }
                largeAndSmallLayout = false;
                firstDataChange = true;
                setLocalVideoVisibility(View.GONE);
            }
        return isInit;
    }

    /**
     * Flag 0 puts the remote surface large and the local surface small on top, 1 swaps them, and
     * any other value (initLargeViews passes 2) puts only the local surface into the remote group.
     * If either surface is missing, both containers stay empty, operation state 3 stays false, and
     * the early return still releases the lock.
     */
    private void renderToContainers(ViewGroup localViewGroup, ViewGroup remoteViewGroup, int changeFlag) {
        synchronized (lock) {
            // Operation state 3 is false while the containers are emptied and filled again, and
            // becomes true only after a successful attach.
            getAppContext().getAppState().setOperationState(3, false);
            localViewGroup.removeAllViews();
            remoteViewGroup.removeAllViews();

            final SurfaceView localView = CallVideoManager.getInstance().getLocalSurface();
            final SurfaceView remoteView = CallVideoManager.getInstance().getRemoteLargeSurface();

            LogUI.i("addRenderToContain RenderChangeMode : "
                + changeFlag);

            if (null != localView && null != remoteView) {

                if (0 == changeFlag) {
                    remoteView.setZOrderMediaOverlay(false);
                    localView.setZOrderMediaOverlay(true);

                    attachViewToContainer(remoteView, remoteViewGroup);
                    attachViewToContainer(localView, localViewGroup);
                } else if (1 == changeFlag) {
                    localView.setZOrderMediaOverlay(false);
                    remoteView.setZOrderMediaOverlay(true);

                    attachViewToContainer(localView, remoteViewGroup);
                    attachViewToContainer(remoteView, localViewGroup);
                } else {
                    localView.setZOrderMediaOverlay(true);
                    attachViewToContainer(localView, remoteViewGroup);
                }
            } else {
                LogUI.e("localVV is null or remoteVV is null ");
                LogUI.i("localVV : " + localView
                    + ", largeVV : " + remoteView);
                return;
            }
            getAppContext().getAppState().setOperationState(3, true);
        }
    }
}
