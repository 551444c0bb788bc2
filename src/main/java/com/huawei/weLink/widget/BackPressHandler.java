package com.huawei.weLink.widget;

import android.widget.PopupWindow;

/**
 * Remembers the popup on screen, so a back press closes it instead of the screen.
 */
public final class BackPressHandler {
    private static final BackPressHandler INSTANCE = new BackPressHandler();

    private PopupWindow showing;

    private BackPressHandler() {
    }

    public static BackPressHandler getInstance() {
        return INSTANCE;
    }

    synchronized void setShowing(PopupWindow popup) {
        showing = popup;
    }

    synchronized void clear(PopupWindow popup) {
        if (showing == popup) {
            showing = null;
        }
    }

    /** Dismisses the popup on screen; false when none was showing. */
    public boolean dismissIfShowing() {
        PopupWindow popup;
        synchronized (this) {
            popup = showing;
            showing = null;
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
