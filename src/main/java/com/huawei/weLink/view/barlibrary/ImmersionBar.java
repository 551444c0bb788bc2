/*
 * Collects two settings through chained calls and applies them to an activity's window in init,
 * choosing by API level. From API 21 the status bar becomes transparent with content laid out
 * under it. On 19 and 20 only the translucent-status flag is added. Flyme 4 and later below API 23
 * also get the vendor dark-icon flag. init records the decor view's previous system UI flags,
 * which destroy puts back, and destroy before init does nothing.
 */
package com.huawei.weLink.view.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar for an activity: content drawn under a transparent status bar, with dark
 * or light icons. Settings are collected by the chained calls and applied by init().
 */
public final class ImmersionBar {
    private final Activity activity;

    private boolean darkFont = false;

    private boolean fitsSystemWindows = false;

    /**
     * -1 means init has not run yet; destroy checks for it before restoring anything.
     */
    private int systemUiVisibility = -1;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        this.darkFont = dark;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Captured before any change, so destroy can restore the exact previous flags.
        systemUiVisibility = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent-status flag is cleared, hence these two steps before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // These flags let content lay out under the status bar. They replace the decor's
            // previous flags rather than adding to them.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The light-status-bar flag needs API 23. It is also left off when OSUtils reports
            // EMUI 3.1, even if dark font was requested.
            if (darkFont && Build.VERSION.SDK_INT >= 23 && !OSUtils.isEMUI3_1()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runs independently of the branch above. On Flyme below API 23 the dark-icon choice goes
        // through the vendor window flag instead.
        if (OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < 23) {
            FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(window, darkFont);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the first child of the content frame gets the fits-system-windows setting. An empty
        // frame is skipped, so init before setContentView leaves it unset.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /** Restores the window's system UI flags as they were before init(). */
    public void destroy() {
        if (systemUiVisibility != -1) {
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
