package com.elsaria.mobilehosp.amap.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Dims the screen behind a side panel shown over it; the panel's owner dismisses both.
 */
public class CategoryPopup extends PopupWindow {
    /** Black at half opacity. */
    static final int DIM_COLOR = 0x80000000;

    public CategoryPopup(Activity activity) {
        super(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(DIM_COLOR));
        setFocusable(false);
        setTouchable(false);
    }
}
