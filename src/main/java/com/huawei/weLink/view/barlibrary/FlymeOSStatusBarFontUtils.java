package com.huawei.weLink.view.barlibrary;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Dark status bar icons on Flyme before Android 6, through Flyme's own window flag.
 */
public final class FlymeOSStatusBarFontUtils {
    private FlymeOSStatusBarFontUtils() {
    }

    public static void setStatusBarDarkIcon(Window window, boolean dark) {
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
        } catch (Exception e) {
            // not a Flyme window: nothing to set
        }
    }
}
