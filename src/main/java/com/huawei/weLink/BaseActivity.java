/*
 * Serves as a Cordova-hosted base activity that registers each instance with ActivityStackManager
 * in onCreate, removes it in onDestroy, and keeps its own destroyed flag. It also gathers window
 * helpers that subclasses share: a lazily built ImmersionBar for the status bar, one reused
 * MessageDialog, a lazily built click throttle, orientation switching that hides the status bar in
 * landscape, and status-bar font colouring that combines system UI flags with vendor-specific
 * reflection and utilities. getAppController returns null until onCreate has run, because the
 * controller is only assigned there.
 */
package com.huawei.weLink;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.commonmodule.util.ThrottleChecker;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.view.barlibrary.FlymeOSStatusBarFontUtils;
import com.huawei.weLink.view.barlibrary.ImmersionBar;
import com.huawei.weLink.view.barlibrary.OSUtils;
import com.huawei.weLink.widget.MessageDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.cordova.CordovaActivity;

public class BaseActivity extends CordovaActivity {
    private ImmersionBar immersionBar;
    /**
     * Set to false in onCreate and to true after super.onDestroy. isDestroyed returns this flag
     * rather than the framework's own state.
     */
    public boolean destroyed = false;
    /**
     * Null until onCreate assigns the AppContext singleton.
     */
    private AppContext appController;
    /**
     * One dialog instance, created on first use by showMessageDialog and reused by every later
     * call.
     */
    private MessageDialog messageDialog;

    /**
     * Built lazily on the first checkClickAllowed call, with a 600 ms interval.
     */
    private ThrottleChecker clickGuard;


    public AppContext getAppController() {
        return appController;
    }

    @Override
    protected void attachBaseContext(Context base) {
        LogUI.i("BaseActivity enter attachBaseContext");
        super.attachBaseContext(base);
    }

    public String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    public void dismissDialog() {
        if (null != messageDialog) {
            messageDialog.dismiss();
        }
    }

    /**
     * showMessageDialog calls this first, so an override here also runs before every message
     * dialog is shown.
     */
    public void dismissAllDialogs() {
        dismissDialog();
    }

    /**
     * The result is whatever ThrottleChecker.isWithinInterval reports against the 600 ms interval
     * set at creation. Each activity instance has its own guard.
     */
    public boolean checkClickAllowed() {
        if (clickGuard == null) {
            clickGuard = new ThrottleChecker();
            clickGuard.setInterval(600L);
        }
        return clickGuard.isWithinInterval();
    }

    public void initImmersionBar() {
        LogUI.i("enter initImmersionBar ");
        // Guarded so that repeated calls reuse one ImmersionBar, configured with dark status-bar
        // font and fitsSystemWindows false.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);

            immersionBar.statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .init();
        }
    }

    public void releaseImmersionBar() {
        LogUI.i("enter releaseImmersionBar ");
        // The field is not cleared after destroy, so a later initImmersionBar call sees it as
        // non-null and does not build a new bar.
        if (null != immersionBar) {
            immersionBar.destroy();
        }
    }

    /**
     * Maps the current display rotation to the app's orientation index.
     */
    public int getDisplayRotation() {
        // Mapping by Surface rotation: ROTATION_0 gives 0, ROTATION_90 gives 3, ROTATION_180 gives
        // 2, ROTATION_270 gives 1, and any other value falls back to 0.
        switch (this.getWindowManager().getDefaultDisplay()
                .getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 3;
            case Surface.ROTATION_180:
                return 2;
            case Surface.ROTATION_270:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Overrides the framework method, so callers see the flag maintained by onCreate and
     * onDestroy.
     */
    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUI.i("start onCreate " + getSimpleClassName() + " task no: " + getTaskId());
        super.onCreate(savedInstanceState);

        // Display cutout modes exist from API 28. SHORT_EDGES lets the window extend into the
        // cutout area along the short screen edges.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        // Passes false where ExBaseActivity passes its trackingEnabled field.
        ActivityStackManager.getInstance().addActivity(this, false);
        destroyed = false;
        appController = AppContext.getInstance();
        // Initialised with the application context, not the activity, on each onCreate of each
        // subclass instance.
        appController.initWithContext(getApplicationContext());

    }

    @Override
    public void onDestroy() {

        LogUI.i("start onDestroy");
        super.onDestroy();

        // Removal happens after super.onDestroy, so the stack still lists this activity while the
        // Cordova teardown runs.
        ActivityStackManager.getInstance().removeActivity(this);
        destroyed = true;
    }


    /**
     * Declared final so subclasses cannot replace it; it only delegates to the Cordova parent.
     */
    @Override
    public final void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

    }

    public void showMessageDialog(String title, String content, String rightButText,
                                  View.OnClickListener rightClickListener, View.OnClickListener leftClickListener) {
        // Any dialog already showing is dismissed first, so this activity shows at most one
        // message dialog at a time.
        dismissAllDialogs();
        if (null == messageDialog) {
            messageDialog = new MessageDialog(this);
        } else if (messageDialog.isShowing()) {
            messageDialog.dismiss();
        }

        // Only the right button gets new text here. The title and body go through setContent with
        // a null third argument, and the left button receives only its listener.
        messageDialog.setRightButtonText(rightButText);
        messageDialog.setContent(title, content, null);
        messageDialog.setRightClickListener(rightClickListener);
        messageDialog.setLeftClickListener(leftClickListener);
        // Showing is skipped while the activity is finishing, because a dialog on a closing window
        // can fail to attach.
        if (!messageDialog.isShowing() && !isFinishing()) {
            messageDialog.show();
        }
        // A non-cancelable dialog ignores the back key and outside touches, so only its buttons
        // can close it.
        messageDialog.setCancelable(false);
        if (!isFinishing()) {
            messageDialog.show();
        }
    }

    public void setStatusBarVisibility(boolean isVisible) {
        LogUI.i("setStatusBarVisibility: " + isVisible);

        // true clears FLAG_FULLSCREEN and, on API 28+, allows drawing into the cutout. false sets
        // fullscreen and, on API 28+, keeps the window out of the cutout with mode NEVER.
        if (isVisible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(layoutParams);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * 修改MIUI V6以上版本状态栏颜色
     */
    private void setMiuiStatusBarDarkFont(boolean darkFont) {
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            // Looks up a vendor LayoutParams class and its dark-mode flag by reflection. On
            // devices without that class, ClassNotFoundException is caught, logged, and nothing
            // changes.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // For dark font the flag is passed as both arguments of setExtraFlags. For light font,
            // 0 is passed first and the flag second.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkFont) {
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(getWindow(), 0, darkModeFlag);
            }
        } catch (ClassNotFoundException e) {
            LogUI.e("setMIUIStatusBarDarkFont ClassNotFoundException: " + e.toString());
        } catch (IllegalAccessException e) {
            LogUI.e("setMIUIStatusBarDarkFont IllegalAccessException: " + e.toString());
        } catch (IllegalArgumentException e) {
            LogUI.e("setMIUIStatusBarDarkFont IllegalArgumentException: " + e.toString());
        } catch (InvocationTargetException e) {
            LogUI.e("setMIUIStatusBarDarkFont InvocationTargetException: " + e.toString());
        } catch (NoSuchFieldException e) {
            LogUI.e("setMIUIStatusBarDarkFont NoSuchFieldException: " + e.toString());
        } catch (NoSuchMethodException e) {
            LogUI.e("setMIUIStatusBarDarkFont NoSuchMethodException: " + e.toString());
        } catch (SecurityException e) {
            LogUI.e("setMIUIStatusBarDarkFont SecurityException: " + e.toString());
        }
    }

    protected void addViewToContainer(View videoView, ViewGroup videoContain) {

        if (null != videoView && null != videoContain) {
            LogUI.i("addViewToContain videoView: " + videoView + " videoContain: " + videoContain);

            // The view is hidden while it is moved. The cast assumes that any existing parent is a
            // ViewGroup.
            ViewGroup videoParent = (ViewGroup) videoView.getParent();

            videoView.setVisibility(View.GONE);

            // With no parent, the container is emptied and the view added. With a different
            // parent, the view is detached first, because addView throws IllegalStateException for
            // a view that already has a parent. If videoContain is already the parent, nothing is
            // re-added and the container's other children stay.
            if (null == videoParent) {
                LogUI.i("No Parent");

                videoContain.removeAllViews();
                videoContain.addView(videoView);
            } else if (!videoParent.equals(videoContain)) {
                videoContain.removeAllViews();
                videoParent.removeView(videoView);

                LogUI.i("Diferent Parent");

                videoContain.addView(videoView);


            } else {
                LogUI.i("Same Parent");
            }

            // Both views are made visible in every non-null case, including the same-parent case.
            videoContain.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);

        } else {
            LogUI.i("Some Is Null");
        }

    }

    public void setScreenOrientation(int screenMode) {
        LogUI.i("setScreenOrientation orientation: " + screenMode);
        // Large screens and tablets ignore the request entirely and keep their current orientation
        // and status bar.
        if (ScreenUtils.isLargeScreen(ApplicationManager.getApplication()) || ScreenUtils.isTablet(ApplicationManager.getApplication())) {
            LogUI.i("setScreenOrientation orientation: is pad or TV");
        } else {
            // Landscape and reverse landscape hide the status bar, portrait shows it, SENSOR and
            // UNSPECIFIED change only the orientation, and any other value does nothing. Example:
            // SCREEN_ORIENTATION_LANDSCAPE (0) sets FLAG_FULLSCREEN, then requests landscape.
            if (screenMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {



                setStatusBarVisibility(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {



                setStatusBarVisibility(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (screenMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {



                setStatusBarVisibility(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if(screenMode == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else if(screenMode == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Sets status bar dark font for M.
     */
    public void setStatusBarDarkFont(boolean isDarkFont) {
        // On API 19+ the decor view's flags are replaced, not OR-ed, which clears any other system
        // UI flags set earlier. LAYOUT_FULLSCREEN is always set; LIGHT_STATUS_BAR is added for
        // dark text only on API 23+ when isEMUI3_1 is false.
        if (Build.VERSION.SDK_INT >= 19) {
            int systemUiVisibility;
            if (Build.VERSION.SDK_INT >= 21 && !OSUtils.isEMUI3_1() && Build.VERSION.SDK_INT >= 23 
                    && isDarkFont) {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
        // The vendor paths run in addition to the flags above. The isMIUI6Later branch uses the
        // reflection helper. The isFlymeOS4Later branch calls FlymeOSStatusBarFontUtils only below
        // API 23, where LIGHT_STATUS_BAR does not exist.
        if (OSUtils.isMIUI6Later()) 
        {
            setMiuiStatusBarDarkFont(isDarkFont);
        }

        if (OSUtils.isFlymeOS4Later()) 
        {
            if (Build.VERSION.SDK_INT < 23)
            {
                FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(getWindow(), isDarkFont);
            }
        }
    }
    
}
