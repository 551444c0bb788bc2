/*
 * Floating annotation toolbar that turns taps on its pen, erase, clear, colour and exit buttons
 * into AnnotAction objects and hands them to one AnnotSwitchListener, and that can be dragged
 * around inside its parent. initView inflates the toolbar, plus a separate colour list that is
 * shown in a PopupWindow. Picking a colour updates both the pen and colour icons and sends a
 * colour action. selectedButton records whether pen or erase is active, so a repeated tap on the
 * active tool sends nothing. Dragging goes through a GestureDetector fed by both touch hooks:
 * ToolbarDragListener moves the view, and onTouchRelease clears its anchor between gestures.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.meeting.AnnotAction;
import com.huawei.weLink.meeting.AnnotPalette;

import java.util.HashMap;

public class AnnoToolBar extends LinearLayout implements View.OnClickListener {
    /**
     * Null after setGestureDetectorListener(null); both touch hooks then fall back to plain
     * LinearLayout behaviour.
     */
    private GestureDetector gestureDetector;
    private ToolbarGestureListener gestureListener;
    /**
     * Holds either penButton or eraseButton; onClick compares against it to ignore a tap on the
     * tool already in use.
     */
    private ToolbarButton selectedButton;
    // 最顶部Y坐标
    private int minY;
    /**
     * Receives the actions built by onClick and selectColor; if it is null the actions are built
     * but dropped.
     */
    public AnnotSwitchListener annotSwitchListener;
    private ToolbarButton colorButton;
    private ToolbarButton eraseButton;
    private ToolbarButton penButton;
    private ToolbarButton emptyButton;
    private ImageView exitView;
    /**
     * Supplies the colour list for the adapter and, for each list entry, the pen icon, the colour
     * icon and the value sent with a colour action.
     */
    private AnnotPalette colorPalette;
    private ColorPickAdapter colorAdapter;
    private ListView colorListView;
    /**
     * Created once in initView and reused for every colour pick; an item tap or resetPosition
     * dismisses it.
     */
    private PopupWindow colorPopupWindow;
    /**
     * Only one arrow is visible at a time, chosen in showColorPickWindow by whether the popup
     * opens above or below the colour button.
     */
    private ImageView arrowUpView;
    private ImageView arrowDownView;
    private Context context;
    public interface AnnotSwitchListener {
        void onAnnotAction(AnnotAction action);
    }

    public AnnoToolBar(Context context) {
        this(context, null);
    }

    public AnnoToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnnoToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // 初始化颜色
        colorPalette = new AnnotPalette();
        inflate(getContext(), R.layout.anno_toolbar, this);
        colorButton = (ToolbarButton)findViewById(R.id.float_anno_color);
        emptyButton = (ToolbarButton)findViewById(R.id.float_anno_empty);
        eraseButton = (ToolbarButton)findViewById(R.id.float_anno_erase);
        penButton = (ToolbarButton)findViewById(R.id.float_anno_pen);
        exitView = (ImageView)findViewById(R.id.float_anno_exit);
        // Must run before the adapter is built, because the adapter takes getColorList() from the
        // palette.
        colorPalette.initDefaults();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because it becomes the popup's content view rather than part
        // of the toolbar.
        View colorPickView = inflater.inflate(R.layout.float_color_pick_layout, null);
        colorListView = (ListView)colorPickView.findViewById(R.id.float_color_pick_list);
        colorAdapter = new ColorPickAdapter(colorPalette.getColorList(), this.context);
        colorListView.setAdapter(colorAdapter);
        arrowDownView = (ImageView)colorPickView.findViewById(R.id.array_down);
        arrowUpView = (ImageView)colorPickView.findViewById(R.id.array_up);
        colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The list entry at the tapped position, not the position itself, is passed on and
                // serves as the key for the palette's drawable and colour-map lookups.
                selectColor(colorPalette.getColorList().get(position));
                colorPopupWindow.dismiss();
            }
        });
        colorPopupWindow = new PopupWindow(this);
        // Fixed popup size from dimension resources; showColorPickWindow reads this height back to
        // decide whether the popup fits above the button.
        int popupHeight = this.context.getResources().getDimensionPixelSize(R.dimen.dp_120)
            +this.context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        int popupWidth = this.context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        colorPopupWindow.setHeight(popupHeight);
        colorPopupWindow.setWidth(popupWidth);
        colorPopupWindow.setContentView(colorPickView);
        colorPopupWindow.setBackgroundDrawable(new ColorDrawable());
        colorPopupWindow.setFocusable(true);
        colorButton.setText(R.string.anno_color);
        penButton.setText(R.string.anno_pen);
        eraseButton.setText(R.string.anno_erase);
        emptyButton.setText(R.string.anno_empty);
        emptyButton.setIconBackgroundResource(R.drawable.float_anno_empty);
        eraseButton.setIconBackgroundResource(R.drawable.float_anno_erase);
        // Start with the red pen and red colour icons, matching pen as the initially selected tool
        // below.
        penButton.setIconBackgroundResource(R.drawable.float_anno_pen_red);
        colorButton.setIconBackgroundResource(R.drawable.float_anno_color_red);
        exitView.setBackgroundResource(R.drawable.float_anno_exit);
        // 设置点击事件
        emptyButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        penButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        exitView.setOnClickListener(this);
        // 设置拖动事件
        setGestureDetectorListener(new ToolbarDragListener());
        // 设置默认工具条选择按钮
        emptyButton.setSelected(false);
        eraseButton.setSelected(false);
        penButton.setSelected(true);
        colorButton.setSelected(false);
        exitView.setSelected(false);
        // Pen is the default tool, so a first tap on pen sends nothing until erase has been
        // chosen.
        selectedButton = penButton;
        // Upper drag limit used by ToolbarDragListener, keeping the toolbar below the status bar.
        minY = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
    }
    // 点击事件响应，确认用户选择，将选择类型通知到接收者
    @Override
    public void onClick(View v) {
        // Maps the tapped id to an action type, where -1 means nothing to send. That is the case
        // for the colour button, which only opens the popup, and for ids not listed. Pen and erase
        // switch each other off and update selectedButton; clear and exit are sent on every tap
        // without touching the selection.
        int id = v.getId();
        AnnotAction action = new AnnotAction();
        action.setType(-1);
        if (id == R.id.float_anno_color) {
            LogUI.i("userClick annotoobar color ");
            showColorPickWindow();
        } else if (id == R.id.float_anno_empty) {
            LogUI.i("userClick annotoobar empty ");
            // 4: 清屏
            action.setType(4);
        } else if (id == R.id.float_anno_erase) {
            LogUI.i("userClick annotoobar erase ");
            // Returning here skips the notification, so tapping erase twice sends one erase
            // action.
            if (selectedButton == eraseButton) {
                return;
            }
            eraseButton.setSelected(true);
            penButton.setSelected(false);
            selectedButton = eraseButton;
            // 3: 擦除
            action.setType(3);
        } else if (id == R.id.float_anno_exit) {
            LogUI.i("userClick annotoobar exit ");
            // 0: 退出
            action.setType(0);
        } else if (id == R.id.float_anno_pen) {
            LogUI.i("userClick annotoobar pen ");
            if (selectedButton == penButton) {
                return;
            }
            eraseButton.setSelected(false);
            penButton.setSelected(true);
            selectedButton = penButton;
            // 1: 画笔
            action.setType(1);
        }
        // Read once into a local so the null check and the call use the same listener.
        AnnotSwitchListener listener = annotSwitchListener;
        if (action.getType() != -1 && listener != null) {
            listener.onAnnotAction(action);
        }
    }
    // 颜色选择事件
    private void selectColor(int colorInx) {
        // Sends a colour action every time, even for an unchanged colour. It also makes pen the
        // selected tool, with a pen icon matching the new colour.
        LogUI.i("userClick select color: " + colorInx);
        if (colorButton != null) {
            colorButton.setIconBackgroundResource(colorPalette.getColorDrawable(colorInx));
        }
        AnnotAction action = new AnnotAction();
        // 2: 切换颜色
        action.setType(2);
        HashMap<Integer, Integer>  colorMap = colorPalette.getColorMap();
        // If the palette has no map, the action goes out with no value set.
        if (colorMap != null) {
            action.setValue(colorMap.get(colorInx));
        }
        if (penButton != null) {
            penButton.setIconBackgroundResource(colorPalette.getPenDrawable(colorInx));
            penButton.setSelected(true);
            selectedButton = penButton;
        }
        if (eraseButton != null) {
            eraseButton.setSelected(false);
        }
        if (annotSwitchListener != null) {
            annotSwitchListener.onAnnotAction(action);
        }
    }
    // 显示颜色选择弹出框
    private void showColorPickWindow() {
        // Opens the popup above the colour button when the button's top lies more than the popup
        // height below the status bar, and below the button otherwise. Example: status bar 60,
        // popup height 396, button top at 900; 900 > 456, so the popup goes at y = 504 with the
        // down arrow shown.
        if (colorPopupWindow != null && colorButton != null) {
            int[] returnLocation = new int[2];
            int[] location = new int[2];
            colorButton.getLocationOnScreen(location);
            int bottomViewHeight = colorButton.getHeight();
            int bottomViewWidth = colorButton.getWidth();
            int w = colorPopupWindow.getHeight();
            int realWidth = colorPopupWindow.getWidth();
            boolean isShowUp = false;
            if (location[1] > ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication()) + w) {
                isShowUp = true;
            }
            // Shifts right by half the width difference; a button 180 wide and a popup 120 wide
            // give an offset of 30, centring the popup over the button.
            returnLocation[0] = location[0] + Math.abs(realWidth - bottomViewWidth) / 2;
            if (isShowUp) {
                returnLocation[1] = location[1] - w;
                arrowDownView.setVisibility(VISIBLE);
                arrowUpView.setVisibility(GONE);
            } else {
                returnLocation[1] = location[1] + bottomViewHeight;
                arrowDownView.setVisibility(GONE);
                arrowUpView.setVisibility(VISIBLE);
            }
            // Coordinates are screen-absolute because they come from getLocationOnScreen and are
            // used with top-start gravity.
            colorPopupWindow.showAtLocation(colorButton, Gravity.TOP | Gravity.START, returnLocation[0], returnLocation[1]);
        } else {
            LogUI.w("showColorPickWin mColorPopupWin is null ");
        }
    }
    // 选择画笔工具
    public void selectPenTool(boolean isSelectRedDefault) {
        // Makes pen the active tool again without sending any action. With isSelectRedDefault true
        // it also resets the pen and colour icons to their red selectors; otherwise the current
        // icons are kept.
        if (penButton != null) {
            if (isSelectRedDefault) {
                penButton.setIconBackgroundResource(R.drawable.anno_pen_red_selector);
            }
            penButton.setSelected(true);
        }
        if (colorButton != null && isSelectRedDefault) {
            colorButton.setIconBackgroundResource(R.drawable.anno_color_red_selector);
        }
        if (eraseButton != null) {
            eraseButton.setSelected(false);
        }
        // Keeps onClick in step, so a following erase tap is honoured and a pen tap is ignored.
        selectedButton = penButton;
    }
    // 重置工具条的位置
    public void resetPosition() {
        // Closes any open colour popup first, since it was placed against the button's old screen
        // position.
        if (colorPopupWindow != null && colorPopupWindow.isShowing()) {
            colorPopupWindow.dismiss();
        }
        // Not attached yet, so there is nothing to measure against and the position is left as is.
        View parent = (View)getParent();
        if (parent == null) {
            return;
        }
        float screenHeight = parent.getHeight();
        float screenwWidth = parent.getWidth();
        float myWidth = getWidth();
        float myHeight = getHeight();
        // Before the first layout pass the size is zero, so fixed toolbar dimensions from
        // resources are used instead.
        if (myWidth == 0 || myHeight == 0) {
            myWidth = getResources().getDimensionPixelSize(R.dimen.dp_340);
            myHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);
        }
        // Centres the toolbar horizontally and leaves a dp_30 gap below it. Example: parent 1080 x
        // 2340, toolbar 1020 x 144 and a 90 px gap give x = 30 and y = 2106.
        float x = (screenwWidth - myWidth) / 2;
        float y = screenHeight - myHeight - getResources().getDimensionPixelSize(R.dimen.dp_30);
        moveTo(x, y);
    }
    public void setAnnotSwitchListener(AnnotSwitchListener listener) {
        this.annotSwitchListener = listener;
    }

    /**
     * With a detector installed, the layout intercepts only when the detector reports the event
     * handled, which for this listener happens once a scroll is detected. Taps therefore still
     * reach the child buttons, while drags are taken over by the toolbar.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Release is signalled before the detector sees ACTION_UP, so the drag anchor is cleared
        // at the end of each gesture this view receives.
        if (gestureDetector != null) {
            if (gestureListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                gestureListener.onTouchRelease();
            }
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Replacing the listener discards the old detector and its state; passing null turns dragging
     * off.
     */
    public void setGestureDetectorListener(ToolbarGestureListener listener) {
        gestureListener = listener;
        if (listener == null) {
            gestureDetector = null;
        } else {
            gestureDetector = new GestureDetector(getContext(), listener);
            // Otherwise a held finger would enter long-press, after which GestureDetector stops
            // reporting scrolls and a slow drag would stop moving the toolbar.
            gestureDetector.setIsLongpressEnabled(false);
        }
    }

    /**
     * A zero-duration property animation sets the position at once; bringToFront keeps the toolbar
     * drawn above its siblings.
     */
    private void moveTo(float x, float y) {
        animate().x(x).y(y).setDuration(0).start();
        bringToFront();
    }

    /**
     * Adds an end-of-touch callback that GestureDetector lacks; the default does nothing.
     */
    public static class ToolbarGestureListener extends GestureDetector.SimpleOnGestureListener {
        public void onTouchRelease() {
        }
    }

    /**
     * Moves the toolbar by how far the finger has moved, in raw coordinates, since the last scroll
     * event. lastX and lastY hold -1 as a marker for no anchor yet and are compared with a small
     * tolerance because they are floats.
     */
    private class ToolbarDragListener extends ToolbarGestureListener {
        float lastX = -1f;
        float lastY = -1f;
        @Override
        public void onTouchRelease() {
            lastX = -1f;
            lastY = -1f;
        }
        /**
         * Example: toolbar at x 100, touch down at raw x 300, first scroll at 350; the anchor is
         * 300, dx is -200 and the new x is 150. At the next event, 380, the anchor 350 and current
         * x 150 give dx -200 again, so x becomes 180.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 获取控件内容宽高
            int width = getWidth();
            int height = getHeight();
            // 获取父布局的宽高
            View parent = (View) getParent();
            // The parent's size bounds the drag; getParent is cast to View, so the toolbar is
            // expected to be attached while dragged.
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();

            // On the first scroll of a gesture, anchor at the down event so movement made before
            // scrolling began is not lost.
            if (Math.abs(lastX + 1f) < 0.0000001 || Math.abs(lastY + 1f) < 0.0000001) {
                lastX = e1.getRawX();
                lastY = e1.getRawY();
            }

            // 计算偏移量（用于平滑拖动）
            float dx = getX() - lastX;
            float dy = getY() - lastY;

            // 记录当前触摸位置
            float currentX = e2.getRawX();
            float currentY = e2.getRawY();

            // 计算需要移动的可能x坐标。两边不能超出边界
            float moveToX = Math.min(parentWidth - width, Math.max(0, e2.getRawX() + dx));
            // 计算需要移动的可能y坐标。上边不能超出状态栏下边沿
            float moveToY = e2.getRawY() + dy;
            // Top clamp to the status bar height, then bottom clamp to the parent; when the space
            // is smaller than the toolbar, the bottom clamp wins, as the x clamp's upper bound
            // does.
            moveToY = Math.max(minY, moveToY);
            // 下边不能超出父布局
            moveToY = Math.min(parentHeight - height, moveToY);
            moveTo(moveToX, moveToY);
            // Stored after moving so the next scroll is measured from this finger position.
            lastX = currentX;
            lastY = currentY;
            return true;
        }
    }
}
