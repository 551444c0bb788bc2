/*
 * Floating button that the user can drag within its parent and that, when tapped, broadcasts a
 * start-annotation event through the app's listener service. Drag limits keep it below the status
 * bar and leave room at the parent's bottom for the annotation toolbar's height. onTouchEvent
 * records the offset between finger and view on ACTION_DOWN, keeps that offset while moving, and
 * on ACTION_UP treats movement under 10 px on both axes as a tap.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;

public class DragFloatActionButton extends FloatingActionButton {
    private float downRawX, downRawY;
    private float offsetX, offsetY;
    /**
     * Top drag limit, equal to the status bar height.
     */
    private int minTop;
    /**
     * Kept free at the bottom of the parent so the button stays clear of the toolbar.
     */
    private int toolbarHeight;
    
    public DragFloatActionButton(Context context) {
        super(context);
        initBounds();
    }
    
    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds();
    }
    
    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBounds();
    }
    private void initBounds() {
        // 获取状态栏高度（最顶部）
        minTop = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
        // 标注工具条占用的高度
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.anno_toolbar_height);
    }
    // 手动设置默认位置（左下角）
    public void resetPosition() {
        // Lower-left placement, using a left margin and a bottom margin from resources. The view
        // must be attached and laid out, since the parent's height and the button's own height are
        // read.
        float defaultX = getResources().getDimensionPixelSize(R.dimen.anno_btn_margin_left);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.anno_btn_margin_bottom);
        // 获取父布局高度 底部预留按钮高度和margin
        float defaultY = ((View) getParent()).getHeight() - getHeight() - marginBottom;
        // 移动到目标位置
        animate()
            .x(defaultX)
            .y(defaultY)
            .setDuration(0)
            .start();
        // 确保拖动按钮在最顶层
        bringToFront();
    }
    // 重写触摸事件方法，实现拖动控制
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下，记录初始坐标
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // This offset is kept for the whole drag, so the button does not jump to put its
                // corner under the finger.
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                break;

            case MotionEvent.ACTION_MOVE:
                // 获取控件内容宽高
                int width = getWidth();
                int height = getHeight();
                // 获取父布局的宽高
                View parent = (View) getParent();
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();

                // 计算需要移动的可能x坐标。两边不能超出边界
                float moveToX = Math.min(parentWidth - width, Math.max(0, event.getRawX() + offsetX));

                // 计算需要移动的可能y坐标。上边不能超出状态栏下边沿
                float moveToY = event.getRawY() + offsetY;
                // Example: parent height 2340, button height 168 and toolbar reserve 144 give a
                // lowest y of 2028; x is clamped to 0 up to parentWidth - width.
                moveToY = Math.max(minTop, moveToY);
                // 下边预留标注工具条高度
                moveToY = Math.min(parentHeight - height - toolbarHeight, moveToY);
                animate()
                    .x(moveToX)
                    .y(moveToY)
                    .setDuration(0)
                    .start();
                bringToFront();
                break;
            case MotionEvent.ACTION_UP:
                // 判断是否为点击事件（移动距离小于阈值）
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                // Measured from the down point, not the last move, so a drag that ends near its
                // start also counts as a tap.
                float deltaX = upRawX - downRawX;
                float deltaY = upRawY - downRawY;
                // 如果移动距离小于阈值，认为是点击事件
                if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                    // 执行点击事件逻辑
                    LogUI.i("userClick start annotation ");
                    // A tap returns false here, while a drag falls through and returns true.
                    AppContext.getInstance().getListenerService().notifyListeners(100063, null);
                    return false;
                }
                break;
            default:
                // Other actions, such as ACTION_CANCEL, are left unhandled.
                return false;
        }
        // Returning true for ACTION_DOWN keeps the move and up events coming to this view.
        return true;
    }
}
