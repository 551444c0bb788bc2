/*
 * Shows a data conference's shared screen or whiteboard inside a fragment and drives annotation on
 * it. Conference events come in as Messages through postMessage and the notify/request methods,
 * then pass through one Handler into handleConfMessage. That method creates, refreshes, reloads or
 * tears down the ConfGLView placed in dataLayout, and reports share start and stop to listeners as
 * JSON. The started and sharing flags are static, so both cached instances from getInstance read
 * and reset the same values. Annotation commands from the toolbar reach handleAnnotAction, which
 * does nothing until a ConfGLView exists.
 */
package com.huawei.weLink;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;
import com.huawei.weLink.meeting.AnnotAction;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.meeting.ShareManager;
import com.huawei.weLink.meeting.ui.AnnoToolBar;
import com.huawei.weLink.util.SpeakerState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据会议场景Fragment类
 */

public class DataConfFragment extends BaseVideoFragment implements View.OnClickListener,
        AnnoToolBar.AnnotSwitchListener{

    /**
     * Static and volatile, so both cached instances see one value and reads from other threads see
     * the latest write; leaveDataConf, clearDataConfFlag and the 100002 status all clear it.
     */
    private static volatile boolean isConfStarted;  //会议是否已经开始
    private static volatile boolean isDataSharing;  //是否正在共享

    /**
     * Created by initDataConfView or reloadConfView and dropped again on stop or leave; every
     * method that uses it checks for null first, except the erase and clear paths after
     * handleAnnotAction's own check.
     */
    private ConfGLView dataConfView; //会议数据显示控件
    private FrameLayout dataLayout; //白板背景view

    private Handler handler = null;
    private DataConfController dataConfController;
    private View fragmentView;
    /**
     * Text for screenShareTip; emptied on share stop, leave and the whiteboard or screen-share
     * token requests.
     */
    private String screenShareOwner = "";
    /**
     * Current annotation colour sent with the pen width; startAnnotation resets it to this default
     * while isFirstAnnot is still true.
     */
    private int annotColor = 0xF34B4BFF;
    /**
     * Last drawing state (3 for pen, 11 or 12 for erase), kept so a clear action (type 4) can
     * restore the tool that was in use.
     */
    private int annotState = 3;

    /**
     * Written by resizeSurfaceView and read by onConfigurationChanged to decide whether to resize
     * again.
     */
    private boolean isPortrait = false;

    private int penWidth = 0;

    /**
     * Stays true until the user picks a colour different from the current one; reset to true when
     * a new share starts (status 1).
     */
    private boolean isFirstAnnot = true;

    /**
     * Captured once in the constructor and passed to setMediaLevel; rotation does not update them.
     */
    private int screenWidth;
    private int screenHeight;
    private TextView screenShareTip;
    private AnnoToolBar annoToolBar;
    /**
     * Set from a static activity reference at construction or through setActivity, so it can be
     * non-null before the fragment is attached; getActivity() is used elsewhere instead.
     */
    private WeLinkActivity activity;
    /**
     * getInstance picks one of these two by camera state; each is created lazily and then reused.
     */
    private static DataConfFragment defaultInstance;
    private static DataConfFragment secondaryInstance;

    /**
     * Set in onAttach and cleared in onDetach; initDataConfView and reloadConfView cast it to the
     * activity type to call handleStartShare.
     */
    private Context context;

    /**
     * 调节surfaceview的显示大小
     */
    public void resizeSurfaceView() {
        if (dataLayout == null) {
            LogUI.w("resizeSurfaceView dataLayout is null");
            return;
        }

        // Window size is read fresh each call, so the result follows rotation, unlike screenWidth
        // and screenHeight.
        int width = ScreenUtils.getWindowWidth(ApplicationManager.getApplication());
        int height = ScreenUtils.getWindowHeight(ApplicationManager.getApplication());
        if (width < height) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
        int pageWidth = MeetingShareState.getInstance().getShareWidth();
        int pageHeight = MeetingShareState.getInstance().getShareHeight();
        LogUI.i("resizeSurfaceView width: " + width  + " height: " + height + " pageWidth: " + pageWidth + " pageHeight: " + pageHeight);
        boolean needResize = false;
        // Letterboxing applies only to share type 512 in a landscape window with every size
        // non-zero; the zero checks keep the divisions below from dividing by zero.
        if(ShareManager.getInstance().getShareType() == 512 && width != 0 && height !=0 && pageWidth != 0 && pageHeight != 0) {
            if (width > height) {
                needResize = true;
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dataLayout.getLayoutParams();
        if (needResize) {
            // Scales are percentages of the page. Example: window 2000x1000 with page 1000x1000
            // gives scaleW 200 and scaleH 100, so height limits the fit.
            float scaleW = (float) (width * 100.0 / pageWidth);
            float scaleH = (float) (height * 100.0 / pageHeight);
            if (scaleH < scaleW) {
                // Multiplying before dividing keeps integer precision: 1000*1000/1000 gives a
                // width of 1000, centred horizontally, with the height filling the parent (-1 is
                // MATCH_PARENT).
                int realWidth = height * pageWidth / pageHeight;
                params.height = -1;
                params.width = realWidth;
                params.gravity = Gravity.CENTER_HORIZONTAL;

                LogUI.i("resizeSurfaceView scaleH < scaleW width: " + realWidth);
            } else if (scaleH > scaleW) {
                // Example: window 2000x1000 with page 1600x600 gives scaleW 125 and scaleH about
                // 166.7, so realHeight = 2000*600/1600 = 750, centred vertically.
                int realHeight = width * pageHeight / pageWidth;
                params.height = realHeight;
                params.width = -1;
                params.gravity = Gravity.CENTER_VERTICAL;

                LogUI.i("resizeSurfaceView scaleH > scaleW height: " + realHeight);
            } else {
                params.height = -1;
                params.width = -1;
                params.gravity = Gravity.CENTER;

                LogUI.i("resizeSurfaceView scaleH = scaleW ");
            }
        } else {
            // Any other case, including portrait or a different share type, fills the parent in
            // both directions.
            params.height = -1;
            params.width = -1;
            params.gravity = Gravity.CENTER;
        }
        dataLayout.setLayoutParams(params);
    }

    @Override
    public ViewGroup getBaseViewLayout(){return dataLayout;}

    @Override
    public boolean isAtBaseScale() {return  dataConfView != null && dataConfView.getScale() > 0.999 && dataConfView.getScale() < 1.001; }
    @Override
    public boolean isAtRightEdge() {return  dataConfView != null && dataConfView.getClampedX() == 1; }
    @Override
    public boolean isAtLeftEdge() {return dataConfView != null && dataConfView.getClampedX() == -1; }

    public boolean isConfStarted() {return isConfStarted; }
    public static void setConfStarted(boolean value){isConfStarted = value;}
    public boolean isDataSharingActive() {return isDataSharing; }

    public boolean startAnnotation(){
        LogUI.i("enter startAnnotation. ");
        // Annotation needs the conference view attached to a parent; otherwise the call returns
        // false and nothing changes.
        if (dataConfView == null || dataConfView.getParent() == null) {
            LogUI.w("dataConfView == null || dataConfView.getParent() == null");
            return false;
        }
        if(annoToolBar != null) {
            annoToolBar.selectPenTool(isFirstAnnot);
            scheduleToolBarRefresh();
            annoToolBar.setVisibility(View.VISIBLE);
        }
        if(isFirstAnnot){
            annotColor = 0xF34B4BFF;
        }
        // Setting the presentation flag stops single taps in GestureListener from calling
        // notifyWebViewVisible while drawing.
        AppContext.getInstance().setHasPresentation(true);
        // Dispatching a type 1 (pen) action puts the view into pen mode and sends the colour and
        // width to the controller.
        AnnotAction action = new AnnotAction();
        action.setType(1);
        handleAnnotAction(action);

        if(dataConfController != null){
           dataConfController.setBitrateRange(27,1);
        }

        return true;
    }
    public void stopAnnotation(){
        LogUI.i("enter stopAnnotation. ");
        // The toolbar position refresh is scheduled before hiding, so it still runs 200 ms later.
        if(annoToolBar != null) {
            scheduleToolBarRefresh();
            annoToolBar.setVisibility(View.GONE);
        }
        // Clearing the flag lets single taps reach notifyWebViewVisible again.
        AppContext.getInstance().setHasPresentation(false);

        if (dataConfView != null) {
            dataConfView.setMode(0);
        }
    }


    public void leaveDataConf() {

        LogUI.i("DataConfFragment leaveDataConf start");
        // The view reference is dropped before stopAnnotation, so stopAnnotation skips setMode(0)
        // on this path.
        if(dataConfView != null) {
            dataConfView = null;
        }
        if(dataLayout != null) {
            dataLayout.removeAllViews();
        }
        stopAnnotation();
        setShareTipVisible(true);
        screenShareOwner = "";
        // These flags are static, so this also resets the other cached instance.
        isDataSharing = false;
        isConfStarted = false;
        // Unlike clearDataConfFlag, this also tells the controller to leave the conference.
        if(dataConfController != null) {
            dataConfController.leaveConf();
        }
    }

    /**
     * 直接清空 dataconffragment的标记
     */
    public void clearDataConfFlag()
    {
        LogUI.i("clearDataConfFlag");
        if(dataConfView != null) {
            dataConfView = null;
        }
        if(dataLayout != null) {
            dataLayout.removeAllViews();
        }
        stopAnnotation();
        setShareTipVisible(true);
        screenShareOwner = "";
        isDataSharing = false;
        isConfStarted = false;
    }

    /**
     * 隐藏数据会议显示控件
     */
    public void hideDataConfView() {

        if(dataConfView == null) {
            return;
        }

        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        dataConfView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        context = act;
    }

    @Override
    public void onClick(View v) {
        LogUI.i("onclick dataconf_background_view");
        // A tap on the background area asks the hosting activity to show its web view; the cast
        // assumes that activity type.
        WeLinkActivity activity = (WeLinkActivity)getActivity();
        activity.notifyWebViewVisible();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

        // This runs when the last resize saw a portrait window or the new orientation is portrait.
        if(isPortrait || newConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUI.i("delay call resizeSurfaceView");
            resizeSurfaceView();
        }

        if(screenShareTip == null) return;
        // The toolbar is repositioned 200 ms later so it uses the layout after rotation.
        scheduleToolBarRefresh();
        //屏幕共享时，根据横竖屏设置提示的topMargin
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)screenShareTip.getLayoutParams();
        params.leftMargin = 0;
        switch(newConfiguration.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                params.topMargin = 0;
                screenShareTip.setLayoutParams(params);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // In portrait the tip sits below the status bar; in landscape it uses no top
                // margin.
                params.topMargin = 0 + ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
                screenShareTip.setLayoutParams(params);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUI.i("DataConfFragment onCreate start ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUI.i("DataConfFragment onCreateView start");
        // fragmentView is kept across view re-creation, so inflation, view lookups and listener
        // setup run only on the first call, while the margin block below runs every time.
        if(fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.dataconf_fragment_layout, container, false);

            //初始化屏幕共享白板背景view
            dataLayout = (FrameLayout) fragmentView.findViewById(R.id.dataconf_background_view);
            dataLayout.setOnClickListener(this);
            //屏幕共享提示
            screenShareTip = (TextView) fragmentView.findViewById(R.id.data_conf_share_tip);
            // An owner name set before the first inflation is shown here.
            screenShareTip.setText(screenShareOwner);
            screenShareTip.setVisibility(View.VISIBLE);
            annoToolBar = (AnnoToolBar) fragmentView.findViewById(R.id.anno_toolbar);
            annoToolBar.setAnnotSwitchListener(this);
            scheduleToolBarRefresh();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)screenShareTip.getLayoutParams();

        int statusHeight= ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
        if(getActivity() != null) {
            int viewMode = ((WeLinkActivity) getActivity()).getViewMode();
            // View modes 1 and 3 drop the status-bar offset from the tip's top margin.
            if (viewMode == 1
                    || viewMode == 3) {
                statusHeight = 0;
            }
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        params.topMargin = statusHeight;
        params.leftMargin = 0;
        params.bottomMargin = margin;
        screenShareTip.setLayoutParams(params);

        setRequestCode(-1);
        // In a multi-stream conference, if the page is not ready the activity's large video
        // surface is removed; otherwise this layout is emptied, which also detaches any conference
        // view.
        if(getActivity() != null && ((WeLinkActivity)getActivity()).isMultiStreamConf()){

            if(!((WeLinkActivity)getActivity()).isSvcPageReady()) {
                ((WeLinkActivity)getActivity()).removeLargeSurfaceView();
                LogUI.i(" onCreateView .  remove LargeVideo local and remote SurfView");
            } else {
                dataLayout.removeAllViews();
                LogUI.i(" onCreateView dataLayout.removeAllViews");
            }
        }

        LogUI.i("DataConfFragment onCreateView end");
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        LogUI.i("enter DataConfFragment onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUI.i("enter DataConfFragment onDestroyView ");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onPause() {
        LogUI.i("enter DataConfFragment onPause ");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUI.i("enter DataConfFragment onResume ");
        super.onResume();
    }

    @Override
    public void onStop() {
        LogUI.i("enter DataConfFragment onStop ");
        super.onStop();
    }

    private class GestureListener implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            LogUI.i("start");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUI.i(" dataConfFragment onSingleTapUp start");
            // Taps only reach the activity when no presentation or annotation is active; returning
            // false leaves the event unconsumed.
            if (false == AppContext.getInstance().isHasPresentation()) {
                WeLinkActivity activity = (WeLinkActivity)getActivity();
                activity.notifyWebViewVisible();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            LogUI.i("start");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * 请求重新加载会议视图
     */
    public void requestReloadConfView() {
        // Posts a reload (-2) after 200 ms, only when a view exists and the conference has
        // started.
        if(dataConfView != null && isConfStarted()) {
            sendDelayedMessage(-2, null, 200);
        }
    }

    public void notifyFlushConfView() {
        LogUI.i("start notifyFlushConfView, isconfstart :" + isConfStarted() + ",isDataSharing:" + isDataSharing );

        // Posts a flush (-1) at once, only while the conference is running and data is being
        // shared.
        if (isConfStarted() && isDataSharing) {
            sendHandlerMessage(-1, null);
        }
    }

    /**
     * 刷新会议数据显示控件
     */
    public void flushConfView() {
        //刷新屏幕共享显示控件
        if (isDataSharing && null != dataConfView) {
            LogUI.i("start flushConfView");
            try {
                ConfInstance conf = ShareManager.getInstance().getConfInfo();
                if (conf == null) {
                    LogUI.e("conf is null");
                    return;
                }
                // Asks the conference for the token again; any exception is logged and swallowed.
                conf.asRequestToken();
            } catch (Exception e) {
                LogUI.i("start flushConfView catch exception : " + e.toString() + e.getMessage());
            }
        } else {
            LogUI.i("start flushConfView fail, not isDataSharing");
        }
    }


    /**
     * Re-attaches the existing view after removeSurfaceView, which empties the layout but keeps
     * the dataConfView reference.
     */
    public void addSurfaceView()
    {
        LogUI.i(" addSurfaceView");
        if(dataLayout != null && dataConfView != null) {
            attachViewToContainer(dataConfView, dataLayout);
        }
    }

    public void removeSurfaceView()
    {
        LogUI.i("DataFragment removeSurfaceView");

        if(dataLayout != null) {
            dataLayout.removeAllViews();
        }
    }

    public boolean isShareActive() {
        return isDataSharing;
    }

    public void requestWhiteBoardToken()
    {
        LogUI.i("enter requestWhiteBoardToken");
        if(dataConfController != null) {
            // The construction-time screen size is sent before the controller's conference is
            // stopped.
            dataConfController.setMediaLevel(screenWidth,screenHeight);
        }
         if(dataConfController != null) {
            dataConfController.stopConf();
        }
        if(screenShareOwner != null)   {
            screenShareOwner = "";
        }
    }

    public void requestScreenShareToken()
    {
        LogUI.i("enter requestScreenShareToken");

        if(dataConfController != null) {
            // Pauses the controller's conference, whereas requestWhiteBoardToken stops it.
            dataConfController.pauseConf();
        }
        if(screenShareOwner != null)
        {
            screenShareOwner = "";
        }
    }

    public void stopWhiteBoard()
    {
        LogUI.i("enter stopWhiteBoard") ;
        if(dataConfController != null) {
            dataConfController.releaseConf();
        }
    }

    /**
     * 发送延时消息
     */
    private void sendDelayedMessage(int id, Object obj, int delay)
    {
        // When no handler exists, for example if construction ran on a thread without a Looper,
        // the message is dropped and the activity is only asked to show this fragment.
        Handler h = handler;
        if(h == null)
        {
            LogUI.d("sendHandlerMessage() handler is null");
            if(activity != null)
                activity.showDataConfFragment();
            return;
        }

        Message m = h.obtainMessage(id, obj);
        handler.sendMessageDelayed(m, delay);
    }

    /**
     * 发送消息
     */
    private void sendHandlerMessage(int id, Object obj)
    {
        Handler h = handler;
        if(h == null)
        {
            LogUI.d("sendHandlerMessage() handler is null");
            if(activity != null){
                activity.showDataConfFragment();
            }

            return;
        }

        Message m = h.obtainMessage(id, obj);
        handler.sendMessage(m);
    }

    public static DataConfFragment getInstance() {

        // Each camera state maps to its own lazily created instance, reused on every later call.
        if(SpeakerState.getInstance().cameraOn) {
            if(null == secondaryInstance) {
                secondaryInstance = new DataConfFragment();
            }
            return secondaryInstance;
        } else {
            if(null == defaultInstance) {
                defaultInstance = new DataConfFragment();
            }
            return defaultInstance;
        }
    }

    public void setShareTipVisible(boolean visible) {
        if(screenShareTip != null) {
            screenShareTip.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
    public DataConfFragment() {
        super();
        // new Handler() binds to the Looper of the constructing thread, so every message is
        // handled on that thread.
        initHandler();
        dataConfController = DataConfBridge.getInstance().getController();
        activity = WeLinkActivity.instance;
        screenWidth = ScreenUtils.getWindowWidth(ApplicationManager.getApplication());
        screenHeight = ScreenUtils.getWindowHeight(ApplicationManager.getApplication());
    }

    @Override
    protected void onRenderUpdate(){
        LogUI.i("[SvcConf_Key_Log] coreLogInfo DataConfFragment startMultiStreamScanRequest");
        if(getActivity() != null){
             ((WeLinkActivity)getActivity()).notifyMultiStreamPageInfo(2,
                            (int)-1,(int)-1,"",0);
        }
    }
    
    /**
     * 强制重新加载会议视图
     */
    private void reloadConfView() {

        // Same steps as initDataConfView, but builds the view on the application context and sends
        // no start notification to listeners.
        if(dataConfView != null) {
            dataConfView = null;
        }
        LogUI.i("start reloadConfView shareType: " + ShareManager.getInstance().getShareType());
        try {
            if (context != null){
                ((WeLinkActivity)context).handleStartShare();
            } else {
                LogUI.i("reloadConfView, mCtx is null ");
            }

            ConfInstance conf = ShareManager.getInstance().getConfInfo();
            if (conf == null) {
                LogUI.e("conf is null");
                return;
            }
            dataConfView = new ConfGLView(ApplicationManager.getApplication());
            dataConfView.setViewType(ShareManager.getInstance().getShareType());
            dataConfView.setGD(createGestureDetector());
            conf.asRequestToken();
            dataConfView.setConf(conf);
            // Clearing the layout first leaves only the new view in it, and resizing before
            // attaching makes it appear with page-fitted bounds.
            dataLayout.removeAllViews();
            resizeSurfaceView();
            attachViewToContainer(dataConfView, dataLayout);

        } catch (Exception e) {
            LogUI.i("start reloadConfView catch exception : " + e.toString() + e.getMessage());
        }
    }

    private GestureDetector createGestureDetector() {
        // Every callback here returns false, so the gesture detector never consumes touches meant
        // for the view.
        GestureDetector gestureDetector =  new GestureDetector(getActivity(), new GestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUI.i("start");
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUI.i("start");
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                LogUI.i("start");
                return false;
            }
        });

        return gestureDetector;
    }

    public void setActivity(WeLinkActivity weLinkActivity) {
        activity = weLinkActivity;
    }

    private void updateShareState() {
         // Reached on status 2; it is ignored once the conference has ended.
         if(!isConfStarted) {
            LogUI.i("updateShareState error, conf end");
            return;
        }

        isDataSharing = true;

        if (null != dataConfView) {
            // An existing view only gets the current share type and a redraw; otherwise a new view
            // is built and listeners are told sharing began.
            dataConfView.setViewType(ShareManager.getInstance().getShareType());
            dataConfView.requestDraw();
        } else {
            LogUI.i("updateShareState initDataConfView");
            initDataConfView(ApplicationManager.getApplication());
        }
    }

    public void handleAnnotAction(AnnotAction action) {

        // Does nothing without a conference view, so toolbar actions that arrive before a share
        // has built one are lost.
        LogUI.i("annot action type: " + action.getType() + " (0: exit 1: pen 2: color 3: erase 4: empty) value: " + action.getValue());
        if(dataConfView == null) {
            LogUI.e("dataConfView is null ");
            return;
        }


        switch (action.getType()) {
            case 0:
                stopAnnotation();
                break;
            case 1:
                // Pen: view mode 3 and state 3; state 3 is also recorded in annotState so a later
                // clear restores the pen.
                dataConfView.setMode(3);
                dataConfView.setAnnotState(3);
                annotState = 3;
                dataConfView.sendTouchEvent(12, 1, 0);

                // Converts the pixel size to a width based on 1440 dpi; example: 18 px at a
                // densityDpi of 480 gives 18*1440/480 = 54, with integer division done last.
                penWidth = getResources().getDimensionPixelSize(R.dimen.dp_6)*1440/ScreenUtils.getDensityDpi();
                if (null != dataConfController) {
                    dataConfController.setMediaParams(ShareManager.getInstance().getShareType(),annotColor,penWidth);
                }
                break;
            case 2:
                dataConfView.setAnnotState(3);
                annotState = 3;

                // Choosing the same colour again changes nothing; a new colour marks that the user
                // picked one, so startAnnotation will no longer reset it.
                if(annotColor != action.getValue()) {
                    annotColor = action.getValue();
                    isFirstAnnot = false;
                    penWidth = getResources().getDimensionPixelSize(R.dimen.dp_6)*1440/ScreenUtils.getDensityDpi();
                    if (null != dataConfController) {
                        dataConfController.setMediaParams(ShareManager.getInstance().getShareType(),annotColor,penWidth);
                    }
                }
                break;
            case 3:

                // Erase uses state 12 or 11 depending on whether receiving is enabled, and records
                // it in annotState.
                if(MeetingShareState.getInstance().isRecvEnabled()){
                    dataConfView.setUserId((int) dataConfController.getConfDuration());
                    dataConfView.setAnnotState(12);
                    annotState = 12;
                } else {
                    dataConfView.setUserId((int) dataConfController.getConfDuration());
                    dataConfView.setAnnotState(11);
                    annotState = 11;
                }

                break;
            case 4:
                // The clear action briefly applies state 7 or 8, then restores annotState so the
                // tool that was in use stays selected.
                if(MeetingShareState.getInstance().isRecvEnabled()){
                   dataConfView.setAnnotState(7);
                   dataConfView.resetTouch();
                } else {
                    dataConfView.setAnnotState(8);
                   dataConfView.updateTouchSize((int) dataConfController.getConfDuration());
                }

                dataConfView.setAnnotState(annotState);
                break;
            default:
                LogUI.w("unsupport annot type ");
                break;
        }
    }

    /**
     * Each check is separate: -1 flushes, -2 reloads, and 100001 carries a ShareMessage whose
     * status chooses the share step.
     */
    private void handleConfMessage(Message msg){
        if(msg.what == -1) {
            flushConfView();
        }
        if(msg.what == -2) {
            reloadConfView();
        }
        if ( 100001 == msg.what) {
            Object obj = msg.obj;
            if(!(obj instanceof ShareManager.ShareMessage)) {
                LogUI.e("obj not ConferenceReceiveData type return");
                return;
            }
            int status = ((ShareManager.ShareMessage) obj).sharedStatus;
            // Status 4 (share data stop) removes the view and tells listeners (100029) that
            // sharing ended, even if it was already stopped.
            if (status == 4) {
                LogUI.i("status == DataConferenceFunc.SHARE_DATA_STOP");
                screenShareOwner = "";

                if(dataConfView != null && dataLayout != null) {
                    dataLayout.removeAllViews();
                    dataConfView = null;
                }

                // The activity handles the stop only when this side is not the one sharing.
                if (null != activity && !activity.isSelfSharing) {
                    activity.handleStopDataShare();
                }

                sendDataConfStartStopCallback(false);

                // This guard keeps repeated stop messages from scheduling more than one delayed
                // notification.
                if (!isDataSharing) {
                    LogUI.i("debug info dataconf has stop sharing!");
                    return;
                }
                isDataSharing = false;

                //延时1.5s再发送bfcp结束的信息
                Handler handlerDelay = new Handler();
                handlerDelay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendBfcpStopCallback(false);
                        LogUI.i("status == DataConferenceFunc.SHARE_DATA_STOP postDelayed");
                    }
                }, 1500L);
            } else if (status == 2) {
                updateShareState();
            } else if (status == 1) {
                LogUI.i("SHARE_DATA_START showDataConfFragment start");
                isFirstAnnot = true;
                isDataSharing = true;
                if(activity != null)
                    activity.showDataConfFragment();
            }else if(status == 100002) {
                LogUI.i("parallelHandleMessageDataConf notify leavedataconf");
                leaveDataConf();
            }
        }
    }

    private void scheduleToolBarRefresh() {
        if( annoToolBar != null && handler != null) {
            // The 200 ms delay lets layout finish before the toolbar resets its position.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    annoToolBar.resetPosition();
                }
            },200);
        }
    }


    /**
     * 初始化handler
     */
    private void initHandler() {
        try {
            LogUI.i("initHandler start");
            if(handler == null) {
                // A Handler created on a thread without a Looper throws; the catch leaves handler
                // null, and the send methods then fall back to showing the fragment.
                handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {

                        handleConfMessage(msg);
                        super.handleMessage(msg);
                    }
                };
            }
            LogUI.i("initHandler end");

        } catch (Exception e) {

            LogUI.d("initHandler:" + e.getMessage());
        }
    }

    //通知数据共享状态变化
    private void sendDataConfStartStopCallback(boolean isBegin)
    {
        // Builds {"type":"dataSharingFlag","status":1} on start or status 0 on stop and sends it
        // under event 100029; any failure is only logged.
        JSONObject joDataSharingStateChange = new JSONObject();
        try {
            joDataSharingStateChange.put("type", "dataSharingFlag");
            if (isBegin)
            {
                joDataSharingStateChange.put("status", 1);
            }
            else {
                joDataSharingStateChange.put("status", 0);
            }
            AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100029),joDataSharingStateChange.toString());
        } catch (JSONException e) {
            LogUI.i(" sendDataConfStartStopCallback catch exception " + e.toString());
        } catch (Exception exception) {
            LogUI.i(" sendDataConfStartStopCallback catch exception " + exception.toString());
        }

    }
    //本端停止屏幕共享后，回调
    private void sendBfcpStopCallback(boolean isBegin)
    {
        // Same JSON shape as the start/stop notice but sent under event 100054; only called with
        // false here, after the 1.5 s delay.
        JSONObject joWhiteBoardSrvInd = new JSONObject();
        try {
            joWhiteBoardSrvInd.put("type", "dataSharingFlag");
            if (isBegin)
            {
                joWhiteBoardSrvInd.put("status", 1);

            }else
            {
                joWhiteBoardSrvInd.put("status", 0);
            }

            AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100054),joWhiteBoardSrvInd.toString());

        } catch (JSONException e) {
            LogUI.i(" sendBfcpStopCallback catch exception " + e.toString());
        } catch (Exception exception) {
            LogUI.i(" sendBfcpStopCallback catch exception " + exception.toString());
        }
    }

    /**
     * 初始化数据会议显示view
     */
    public void initDataConfView(Context context) {

        if(dataConfView != null) {
            dataConfView = null;
        }
        LogUI.i(" start initDataConfView");
        try {
            // this.context is the attached activity and is used for handleStartShare, while the
            // context argument is what builds the view.
            if (this.context != null){
                ((WeLinkActivity)this.context).handleStartShare();
            } else {
                LogUI.i("initDataConfView, mCtx is null ");
            }

            ConfInstance conf = ShareManager.getInstance().getConfInfo();
            if (conf == null) {
                LogUI.e("conf is null");
                return;
            }
            dataConfView = new ConfGLView(context);
            LogUI.i("shareType: " + ShareManager.getInstance().getShareType());
            dataConfView.setViewType(ShareManager.getInstance().getShareType());
            dataConfView.setGD(createGestureDetector());
            conf.asRequestToken();
            dataConfView.setConf(conf);
            dataLayout.removeAllViews();
            resizeSurfaceView();
            attachViewToContainer(dataConfView, dataLayout);
            // Listeners hear that sharing began only after the view is attached; if an earlier
            // step throws, no start notice is sent.
            sendDataConfStartStopCallback(true);
        } catch (Exception e) {
            LogUI.i("start initDataConfView catch exception : " + e.toString() + e.getMessage());
        }
    }

    @Override
    public void onAnnotAction(AnnotAction action){
        // The activity hears about the action first, then it is applied to the view here.
        if (null != getActivity()) {
            ((WeLinkActivity) getActivity()).handleAnnotSwitch(action);
        }
        handleAnnotAction(action);
    }

    public void handleJoinDataConf(Object obj) {
        LogUI.i("handleStartJoinDataConf start");
        // Only a non-empty String starts a join; any other object or an empty id is ignored.
        if(obj instanceof String) {
            String confId = (String)obj;
            if(confId.isEmpty() != true) {
                dataConfController.startJoinConf(confId);
            }
        }
    }

    public void setScreenShareOwner(String nickName) {
        LogUI.i("handleNotifyScreenShareOwner");
        // The name is stored even when the tip does not exist yet, so the first onCreateView shows
        // it.
        screenShareOwner = nickName;
        if(screenShareTip == null) {
            LogUI.i("screenShareTip is null ");
            return;
        }
        screenShareTip.setText(screenShareOwner);
    }

    /**
     * 发送消息
     */
    public void postMessage(int what, Object obj) {
        // Public entry for posting a message straight to the handler; handleConfMessage acts only
        // on what values -1, -2 and 100001.
        sendHandlerMessage(what,obj);
    }
}
