/*
 * Keeps at most one annotation toolbar as an overlay window of the application's WindowManager. A
 * non-null toolBar marks it as shown: show creates and adds it, update lays it out again and
 * dismiss removes it. Its switch listener is the DataConfFragment instance current when show runs.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.DataConfFragment;

/**
 * Shows the annotation toolbar in its own floating window while the user annotates shared
 * content; the toolbar's actions go to the data conference fragment.
 */
public class AnnotationToolbarManager {
    private final WindowManager windowManager;

    private AnnoToolBar toolBar;

    private WindowManager.LayoutParams params;

    public AnnotationToolbarManager() {
        windowManager = (WindowManager) ApplicationManager.getApplication().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        // Repeated show calls keep the existing toolbar rather than adding a second window.
        if (toolBar != null) {
            return;
        }
        toolBar = new AnnoToolBar(ApplicationManager.getApplication());
        toolBar.setAnnotSwitchListener(DataConfFragment.getInstance());
        params = new WindowManager.LayoutParams();
        params.type = ScreenUtils.getAlertWindowType();
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch modal, so keys and touches outside the toolbar still reach
        // the windows beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            windowManager.addView(toolBar, params);
        } catch (RuntimeException e) {
            LogUI.e("annotation toolbar cannot be shown: " + e.getMessage());
            // Clearing the field after a failed add lets a later show try again and keeps update
            // and dismiss away from a window that was never added.
            toolBar = null;
        }
    }

    /** Lays the toolbar out again, e.g. after a rotation. */
    public void update() {
        if (toolBar != null) {
            toolBar.resetPosition();
            windowManager.updateViewLayout(toolBar, params);
        }
    }

    public void dismiss() {
        if (toolBar != null) {
            windowManager.removeViewImmediate(toolBar);
            toolBar = null;
        }
    }
}
