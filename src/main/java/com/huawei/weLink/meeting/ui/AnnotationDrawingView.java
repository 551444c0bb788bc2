/*
 * Annotation drawing surface that hosts a conference GL view and turns AnnotAction types into
 * calls on that view and on DataConfController. initAnnotDrawingView builds the GL view from the
 * current share's conference info and places it in the layout's container. The constructor then
 * applies a pen action so the initial colour and width are sent. handleAnnotAction dispatches by
 * type (0 exit, 1 pen, 2 colour, 3 erase, 4 clear) and rebroadcasts every type except exit through
 * the app's listener service. Without conference info the GL view stays null, and every handler
 * skips its view calls.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.DataConfController;
import com.huawei.weLink.meeting.AnnotAction;
import com.huawei.weLink.meeting.ShareManager;

//标注绘制视图
public class AnnotationDrawingView extends LinearLayout {
    private static final String TAG = "AnnotationDrawingView";
    private FrameLayout mViewContainer;     // 标注绘制容器
    private ConfGLView mGLView;
    private DataConfController mDataConf;
    /**
     * Current pen colour; handleSwitchColor compares against it, so picking the same colour
     * resends nothing.
     */
    private int mPenColor = 0xF34B4BFF;
    /**
     * Drawing state to return to after a clear; set by the pen, colour and erase handlers.
     */
    private int mCurrentState = 3;
    /**
     * Width last sent with setMediaParams, recomputed from dp_3 and screen density on each pen or
     * colour change.
     */
    private int mPenWidth = 0;

    public AnnotationDrawingView(Context context) {
        super(context);
        LogUI.i(TAG + " enter AnnotationDrawingView ");
        LayoutInflater.from(context).inflate(R.layout.annot_drawing_layout, this);
        mViewContainer = (FrameLayout) findViewById(R.id.annot_drawing_view);
        // Created before the GL view so the initial pen action below can push its parameters.
        mDataConf = new DataConfController();
        initAnnotDrawingView(context);
        mPenColor = 0xF34B4BFF;
        // Applying pen here sends the initial colour and width, and the action is rebroadcast like
        // any other non-exit action.
        AnnotAction action = new AnnotAction();
        action.setType(1);
        handleAnnotAction(action);
    }

    /**
     * 白板视图处理类型
     *
     * @param action 当前处理的指令
     */
    public void handleAnnotAction(AnnotAction action) {
        LogUI.i(TAG + " annot action type: " + action.getType()
            + " (0: exit 1: pen 2: color 3: erase 4: empty) value: " + action.getValue());
        // Unknown types are only logged here, but they still pass the check below and are
        // rebroadcast.
        switch (action.getType()) {
            case 1:
                handleSwitchPen();
                break;
            case 2:
                //切换颜色
                handleSwitchColor(action.getValue());
                break;
            case 3:
                handleSwitchErase();
                break;
            case 4:
                handleSwitchEmpty();
                break;
            case 0:
                handleSwitchExit();
                break;
            default:
                LogUI.w("unsupport annot type ");
        }

        // Exit is left out because handleSwitchExit already sends its own notification.
        if (action.getType() != 0) {
            AppContext.getInstance().getListenerService().notifyListeners(100064, action);
        }
    }

    /**
     * 切换颜色
     *
     * @param color 画笔颜色
     */
    private void handleSwitchColor(int color) {
        LogUI.i(TAG + " enter handleSwitchColor color: " + color + " penColor: " + mPenColor);
        if (mGLView != null) {
            // Choosing a colour also returns the view to the drawing state, even when the colour
            // is unchanged.
            mGLView.setAnnotState(3);
        }
        mCurrentState = 3;
        if (mPenColor == color) {
            return;
        }
        mPenColor = color;
        // Integer arithmetic: dp_3 of 9 px on a 480 dpi screen gives 9 * 1440 / 480 = 27.
        mPenWidth = getResources().getDimensionPixelSize(R.dimen.dp_3) * 1440 / ScreenUtils.getDensityDpi();
        if (mDataConf != null) {
            mDataConf.setMediaParams(2, mPenColor, mPenWidth);
        }
    }

    /**
     * 切换铅笔形成擦除
     */
    private void handleSwitchErase() {
        LogUI.i(TAG + " enter handleSwitchErase ");
        if (mGLView != null) {
            mGLView.setUserId((int) mDataConf.getConfDuration());
            mGLView.setAnnotState(12);
        }
        // Remembered so a clear returns to erasing.
        mCurrentState = 12;
    }

    /**
     * 清屏
     */
    private void handleSwitchEmpty() {
        LogUI.i(TAG + " enter handleSwitchEmpty ");
        if (mGLView != null) {
            // Clears, then restores the remembered state, so a clear leaves the active tool
            // unchanged.
            mGLView.setAnnotState(7);
            mGLView.resetTouch();
            mGLView.setAnnotState(mCurrentState);
        }
    }

    /**
     * 切换笔状态
     */
    private void handleSwitchPen() {
        LogUI.i(TAG + " enter handleSwitchPen ");
        if (mGLView != null) {
            mGLView.setMode(3);
            mGLView.setAnnotState(3);
            // mCurrentState is updated only when a GL view exists, while the width and parameters
            // below are sent either way.
            mCurrentState = 3;
            mGLView.sendTouchEvent(12, 1, 0);
        }
        mPenWidth = getResources().getDimensionPixelSize(R.dimen.dp_3) * 1440 / ScreenUtils.getDensityDpi();
        if (mDataConf != null) {
            mDataConf.setMediaParams(2, mPenColor, mPenWidth);
        }
    }

    /**
     * 退出
     */
    private void handleSwitchExit() {
        LogUI.i(TAG + " enter handleSwitchExit ");
        // Sent with no payload; the drawing view itself is left as it is.
        AppContext.getInstance().getListenerService().notifyListeners(100079, null);
    }

    /**
     * 初始化白板修改视图
     */
    public void initAnnotDrawingView(Context context) {
        LogUI.i(TAG + " start initAnnotDrawingView");
        // The old reference is dropped before rebuilding and stays null if conference info is
        // missing.
        if (null != mGLView) {
            mGLView = null;
        }
        try {
            ConfInstance confInfo = ShareManager.getInstance().getConfInfo();
            if (confInfo == null) {
                LogUI.e("conf is null");
                return;
            }
            mGLView = new ConfGLView(context);
            mGLView.setZOrderOnTop(true);
            mGLView.getHolder().setFormat(-3);
            mGLView.setViewType(2);
            confInfo.asRequestToken();
            mGLView.setConf(confInfo);
            // Emptying the container first keeps only one GL view in it across repeated calls.
            mViewContainer.removeAllViews();
            mViewContainer.addView(mGLView);
            mGLView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failure during setup is only logged; mGLView may then be set but not shown.
            LogUI.i("start initDataConfView catch exception : " + e.toString() + e.getMessage());
        }
    }

    /**
     * 清空数据视图
     */
    public void clearData() {
        try {
            if (mGLView != null) {
                mGLView.setVisibility(View.GONE);
            }
            if (mViewContainer != null) {
                mViewContainer.removeAllViews();
            }
            // From here on, handlers skip view calls until initAnnotDrawingView runs again.
            mGLView = null;
        } catch (Exception e) {
            LogUI.e(TAG + " clearData error ");
        }
    }

    /**
     * 恢复视图并重绘
     */
    public void restoreView() {
        if (mGLView != null) {
            // Reapplies the view type before asking for a redraw.
            mGLView.setViewType(2);
            mGLView.requestDraw();
        }
    }
}
