/*
 * Builds a small draggable window that shows one video or shared-document surface taken from the
 * call and is positioned on screen through WindowManager. The constructor picks a portrait or
 * landscape layout, then fills the container according to call type and viewType, moving the
 * chosen surface out of whatever parent holds it. Dragging repositions the window by updating the
 * LayoutParams given through setParams, and a release within 10 px of the press counts as a tap
 * that notifies app listeners. Callers can later reattach, refresh or clear the share view.
 */
package com.huawei.weLink.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.CallVideoManager;
import com.huawei.weLink.DataConfFragment;
import com.huawei.weLink.meeting.ShareManager;
import com.huawei.weLink.util.DeviceUtil;

public class VideoFloatWindowView extends LinearLayout {

    private WindowManager windowManager;
    private Context context;

    // 文档共享视图
    private ConfGLView shareView;

    /**
     * Supplied by setParams; updateWindowPosition writes x and y into them, so setParams must be
     * called before the first drag.
     */
    private WindowManager.LayoutParams layoutParams;

    //是否已经有分享视图
    private boolean shareViewActive = false;
    //视图容纳
    private FrameLayout videoContainer;

    // 窗口宽度
    private int viewWidth;

    // 窗口高度
    private int viewHeight;

    /**
     * Touch point inside this view at ACTION_DOWN; subtracting it from the screen position keeps
     * the grabbed spot under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    /**
     * Latest screen position of the finger, with the status bar height removed from y.
     */
    private float rawX;
    private float rawY;
    /**
     * Screen position at ACTION_DOWN, compared with rawX/rawY on release to detect a tap.
     */
    private float pressRawX;
    private float pressRawY;

    /**
     * Static, so every instance shares the value last read in a constructor.
     */
    private static int statusBarHeight;
    public VideoFloatWindowView(Context context, boolean isServiceCall, boolean isSvcCall, int viewType)
    {
        super(context);
        LogUI.i("create VideoFloatWindowView " + this);
        this.context = context;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // The landscape layout is used only for a service call that is not an SVC call; every
        // other combination uses the portrait layout.
        if (!isServiceCall || isSvcCall)
        {
            // 竖屏显示的悬浮窗
            LayoutInflater.from(context).inflate(R.layout.video_float_layout, this);
        }
        else
        {
            // 横屏显示的悬浮窗
            LayoutInflater.from(context).inflate(R.layout.video_float_layout_h, this);
        }
        videoContainer = (FrameLayout)findViewById(R.id.remote_video_view);
        View floatView = findViewById(R.id.video_flow_window_layout);
        // The float view's fixed layout size becomes the window size used by onLayout and the size
        // getters.
        viewWidth = floatView.getLayoutParams().width;
        viewHeight = floatView.getLayoutParams().height;
        statusBarHeight = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
        // App state flag 1 is false while the surface is placed in this window and set true
        // afterwards.
        AppContext.getInstance().getAppState().setFlag(1, false);
        if (isSvcCall)
        {
            // 创建svc会议，小窗内加载会议
            addViewForServiceType(viewType);
        }
        else
        {
            // 创建p2p会议，小窗内加载会议
            addViewForP2pType(viewType);
        }
        AppContext.getInstance().getAppState().setFlag(1, true);
    }

    private void addViewForServiceType(int viewType)
    {
        LogUI.i("enter addSvcView viewType: " + viewType);
        SurfaceView videoView = null;
        // viewType 0 is the main stream, falling back to the local surface when the remote one is
        // missing or has no parent; 1 is a new share view; 2 is the BFCP surface.
        if (viewType == 0)
        {
            // 会议主流
            videoView = CallVideoManager.getInstance().getRemoteLargeSurface();
            if (videoView == null || videoView.getParent() == null)
            {
                // 获取远程大画面为空，则替换成本地大画面
                videoView = CallVideoManager.getInstance().getLocalCallSurface();
            }
        }
        else if (viewType == 1)
        {
            // 文档共享
            initShareView();
            videoView = shareView;
        }
        else if (viewType == 2)
        {
            // 会议辅流
            videoView = CallVideoManager.getInstance().getBfcpSurface();
        }
        else
        {
            // An unknown type leaves videoView null, which attachViewToContainer logs and ignores.
            LogUI.e("addSvcView unknown view type ");
        }
        attachViewToContainer(videoView, videoContainer);
    }

    private void addViewForP2pType(int viewType)
    {
        LogUI.i("enter addAvcOrP2pView viewType: " + viewType);
        SurfaceView videoView = null;
        // Same codes as the SVC case except that 0 takes the second-call surface, and 1 first
        // removes the share surface from DataConfFragment before building a new share view.
        if (viewType == 2)
        {
            // 会议辅流
            videoView = CallVideoManager.getInstance().getBfcpSurface();
        }
        else if (viewType == 1)
        {
            // 文档共享
            // step 1 移掉主界面的共享surface
            DataConfFragment.getInstance().removeSurfaceView();
            // step 2 初始化共享
            initShareView();
            videoView = shareView;
        }
        else if (viewType == 0)
        {
            // 点对点场景
            videoView = CallVideoManager.getInstance().getSecondCallSurface();
        }
        else
        {
            LogUI.e("addAvcOrP2pView unknown view type ");
        }
        attachViewToContainer(videoView, videoContainer);
    }

    private void initShareView() {
        // Any previous share view is replaced by a new one, and shareViewActive is set before the
        // conference check, so it is true even when the method returns early.
        if (null != shareView)
        {
            shareView = null;
        }
        shareViewActive = true;
        shareView = new ConfGLView(context);

        LogUI.i("init shareGLView shareGLView: " + shareView);

        ConfInstance conf = ShareManager.getInstance().getConfInfo();
        if (conf == null)
        {
            LogUI.e("conf is null");
            return;
        }
        // Configured with the current conference and share type, then a token request and a first
        // draw follow.
        shareView.setConf(conf);
        shareView.setViewType(ShareManager.getInstance().getShareType());
        conf.asRequestToken();
        shareView.requestDraw();
        shareView.setEnabled(false);
    }

    // 调整悬浮窗位置
    private void updateWindowPosition()
    {
        // Window origin is the finger's screen position minus the touch point inside the view:
        // touch (40, 30) with the finger at (500, 800) moves the window to (460, 770); intValue
        // truncates toward zero.
        layoutParams.x = Float.valueOf(rawX - touchOffsetX).intValue();
        layoutParams.y = Float.valueOf(rawY - touchOffsetY).intValue();
        windowManager.updateViewLayout(this,layoutParams);
    }

    public boolean isShareViewActive(){
        return shareViewActive;
    }

    public void clearVideoContainer() {
        // shareViewActive is cleared even when the container was already empty, while shareView
        // itself is kept for reloadConfView.
        if (videoContainer.getChildCount() > 0) {
            videoContainer.removeAllViews();
        } else {
            LogUI.i("no need clearData");
        }
        shareViewActive = false;
    }

    public int getmViewHeight() {
        return viewHeight;
    }

    public int getmViewWidth() {
        return viewWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Only a SurfaceView in the container, which includes the share view, is laid out, filling
        // the fixed window size; otherwise nothing is laid out.
        View v = videoContainer.getChildAt(0);
        if (v == null || !(v instanceof SurfaceView))
        {
            return;
        }
        SurfaceView localSurfaceView = (SurfaceView) v;

        // 视频视图铺满悬浮窗
        localSurfaceView.layout(0, 0, viewWidth, viewHeight);
        return;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // getAction is compared unmasked, so only single-pointer down, move and up codes match;
        // anything else falls to default.
        int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // 按下窗口

                // 按下窗口的x坐标，相对于容器
                touchOffsetX = event.getX();
                // 按下窗口的y坐标，相对于容器
                touchOffsetY = event.getY();
                // 按下窗口的x坐标，相对于屏幕
                pressRawX = event.getRawX();
                // 按下窗口的y坐标，相对于屏幕
                pressRawY = event.getRawY() - statusBarHeight;
                rawX = event.getRawX();
                rawY = event.getRawY() - statusBarHeight;
                break;

            case MotionEvent.ACTION_MOVE:
                // 移动窗口
                rawX = event.getRawX();
                rawY = event.getRawY() - statusBarHeight;
                updateWindowPosition();
                break;

            case MotionEvent.ACTION_UP:
                // 松开窗口
                if (Math.abs(pressRawX - rawX) < 10 && Math.abs(pressRawY - rawY) < 10)
                {
                    LogUI.i("userClick video float win ");
                    if (!DeviceUtil.hasActiveSession())
                    {
                        DeviceUtil.launchUpdateActivity();
                    }
                    AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100013), null);
                }
                break;

            default:
                break;
        }
        // Always consumes the event so the drag sequence keeps arriving here.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params)
    {
        layoutParams = params;
    }

    public void reloadConfView() {
        LogUI.i("start reloadConfView");
        ConfInstance conf = ShareManager.getInstance().getConfInfo();
        if (conf == null)
        {
            LogUI.e("conf is null");
            return;
        }
        // The token is requested even when no share view exists; reattaching restores a share view
        // that clearVideoContainer removed.
        conf.asRequestToken();
        if (shareView != null && videoContainer != null) {
            attachViewToContainer(shareView, videoContainer);
        }
    }

    /*
    刷新共享视图
     */
    public void refreshShareView() {
        if (shareView != null) {
            // The view type is updated before the conference check, so it changes even when no
            // draw is requested.
            shareView.setViewType(ShareManager.getInstance().getShareType());
            ConfInstance conf = ShareManager.getInstance().getConfInfo();
            if (conf == null) {
                LogUI.e("conf is null");
                return;
            }
            shareView.requestDraw();
        }
    }

    private void attachViewToContainer(View videoView, ViewGroup videoContain)
    {
        LogUI.i("enter addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        if (videoView == null || videoContain == null)
        {
            LogUI.i("Some Is Null");
            return;
        }

        // The view is hidden while its parent changes and shown again at the end.
        ViewGroup container = (ViewGroup)videoView.getParent();

        videoView.setVisibility(View.GONE);

        // A parentless view, or one held elsewhere, replaces whatever the container holds; a view
        // already in this container stays in place and is only made visible.
        if (container == null)
        {
            LogUI.d("null == container ");
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        }
        else if (!container.equals(videoContain))
        {
            LogUI.d("container is not equal videoContain ");
            videoContain.removeAllViews();
            // It must leave its old parent first, since addView rejects a child that already has
            // one.
            container.removeView(videoView);
            videoContain.addView(videoView);
        }

        videoContain.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        LogUI.i("leave addViewToContain ");
    }

}
