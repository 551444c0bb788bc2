/*
 * Static helpers for screen and window facts: device class checks, pixel sizes, density
 * conversions, system bar heights and overlay window types. It also sets window flags that keep
 * the screen on or show an activity over the lock screen. Several values come from hidden platform
 * classes read by reflection, and those paths fall back to 0 or an empty string when the lookup
 * fails. Each set method has a release method that clears the same flags on the same activity.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.ecs.mtk.log.LogUI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils
{

    /**
     * 判断当前设备是手机还是平板
     * @param context
     * @return true 平板，false 手机
     */
    public static boolean isTablet(Context context) {
        if (context == null)
        {
            return false;
        }
        // Masking screenLayout isolates the size class, so both the large and xlarge classes count
        // as tablet, while small and normal do not.
        boolean tablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        LogUI.i("isTablet: " + tablet);
        return tablet;
    }

    public static boolean isLargeScreen(Context context)
    {
        if (context == null) {
            return false;
        }
        boolean largeScreen = false;

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by dots per inch gives inches per side. For example, 2560x1600 pixels at
        // 160 dpi is 16 by 10 inches, a diagonal of about 18.9.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        LogUI.i("screen size: "+screenInches);

        String propValue = "";
        try {
            // A failed property read leaves propValue empty, so only the diagonal and manufacturer
            // checks can then return true.
            propValue = getSystemProperty("ro.wd.board");
            LogUI.i("prop "+propValue);
        } catch (Exception e) {
            LogUI.e("Exception error ");
        }

        // largeScreen never changes from false, so true comes only from this check: a diagonal of
        // at least 12 inches, or one of the matched board or manufacturer strings.
        if (screenInches >= 12 || "HD8".equals(propValue) || Build.MANUFACTURER.contains("rockchip")) {
            return true;
        }
        return largeScreen;
    }

    public static int getScreenWidth(Context context)
    {
        if (context == null)
        {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final Point p = new Point();
        // From API 17, getRealSize reports the full display including system bar areas. Older
        // versions use getSize, which leaves those areas out, so the same device can report
        // different widths on different versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            wm.getDefaultDisplay().getRealSize(p);
        }
        else
        {
            wm.getDefaultDisplay().getSize(p);
        }
        return p.x;
    }

    public static int getScreenHeight(Context context)
    {
        if (context == null)
        {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            wm.getDefaultDisplay().getRealSize(p);
        }
        else
        {
            wm.getDefaultDisplay().getSize(p);
        }
        return p.y;
    }

    public static float getDensity()
    {
        // Uses system-wide resources, so the value reflects the default display and ignores any
        // context-specific configuration.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3 dp at density
        // 2.625 is 7.875, plus 0.5 is 8.375, giving 8. Unlike dpToPxFloat, this method does not
        // check for a null context.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPxFloat(Context context, float dp) {
        if (null == context)
        {
            return 0.0f;
        }
        // densityDpi over 160 is the scale factor; 480 dpi gives 3.0, so 10 dp becomes 30.0, with
        // no rounding.
        return dp * (context.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * 界面内容布局的限制值
     * @return
     */
    public static int getLayoutLimit()
    {

        return 1320;

    }

    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        if (null == context)
        {
            LogUI.e("");
            return result;
        }
        try
        {
            // The resource id is read from a public static field of the hidden internal dimen
            // class. Any failure on this path leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = (Integer) field.get(dimenInstance);
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        catch (Exception e)
        {
            LogUI.e("getStatusBarHeight exception.");
        }
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (null == context) {
            return result;
        }
        try {
            // Same reflective lookup as getStatusBarHeight, using the navigation bar dimension; a
            // failure returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = c.newInstance();
            Field field = c.getField("navigation_bar_height");
            int resourceId = (Integer) field.get(dimenInstance);
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogUI.e("getStatusBarHeight exception.");
        }
        return result;
    }

    /**
     * 获取屏幕的真实宽度
     */
    public static int getWindowWidth(Context context)
    {
        if (context == null)
        {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // A null context returns 0, while a missing WindowManager returns -1, so the two cases
        // give different values.
        if (wm == null)
        {
            LogUI.e("getWindowWidth: get WindowManager failed");
            return -1;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including system bar areas.
        display.getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕的真实高度
     */
    public static int getWindowHeight(Context context)
    {
        if (context == null)
        {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null)
        {
            LogUI.e("getWindowWidth: get WindowManager failed");
            return -1;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    private static String getSystemProperty(String key) {
        String propValue = "";
        try {
            @SuppressLint("PrivateApi") Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            // SystemProperties.get is static, so the instance passed to invoke is ignored. Any of
            // the reflective failures caught below returns an empty string.
            propValue = (String) getMethod.invoke(systemProperties.newInstance(), key);
        } catch (InvocationTargetException | IllegalArgumentException | IllegalAccessException | InstantiationException | NoSuchMethodException | ClassNotFoundException e)
        {
            // ignore
        }
        return propValue;
    }

    // DPI
    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static int getAlertWindowType() {
        // API 26 and later require TYPE_APPLICATION_OVERLAY for overlay windows. Versions 23 to 25
        // use TYPE_SYSTEM_ALERT, and anything older uses TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= 26) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT>=23) {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            return WindowManager.LayoutParams.TYPE_TOAST;
        }
    }

    /*保持屏幕常亮*/
    public static void setKeepScreenOn(Activity activity){
        LogUI.i("enter setKeepScreenOn");
        if (activity == null){
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUI.i("leave setKeepScreenOn");
    }

    /*解除屏幕常亮*/
    public static void releaseScreenOn(Activity activity){
        LogUI.i("enter releaseScreenOn");
        if (activity == null){
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUI.i("leave releaseScreenOn");
    }

    /*前置锁屏*/
    @SuppressWarnings("deprecation")
    public static void setFrontToLock(Context context, Activity activity){
        LogUI.i("enter setFrontToLock");
        if (activity == null || context == null){
            return;
        }
        // On devices whose model string contains the checked text, a screen that is off is first
        // woken with a bright wake lock before the window flags are added.
        if (Build.MODEL.contains("OPPO"))
        {
            PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired. The 10000 ms
                // timeout bounds the lock, and the lock is released right after.
                PowerManager.WakeLock wl = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                // 点亮屏幕
                wl.acquire(10000);
                //释放
                wl.release();
            }
        }
        Window window = activity.getWindow();
        // Together these three flags dismiss a non-secure keyguard, turn the screen on and let the
        // activity show above the lock screen. releaseFrontToLock clears the same three.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        LogUI.i("leave setFrontToLock");
    }

    /*解除锁屏*/
    public static void releaseFrontToLock(Activity activity){
        LogUI.i("enter releaseFrontToLock");
        if (activity == null){
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        LogUI.i("enter releaseFrontToLock");
    }
}
