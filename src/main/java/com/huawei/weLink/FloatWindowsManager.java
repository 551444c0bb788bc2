/*
 * Keeps one shared instance that owns the app's floating overlay windows: a video window, an audio
 * window, a screen-share window, a 1x1 hidden container for the local camera surface, and an
 * annotation toolbar. Each create method builds its WindowManager.LayoutParams only when none
 * exist, sets the window type from the SDK level and ROM type, and adds the view to the window
 * manager. The matching remove method detaches the view and nulls both view and params, so the
 * next create starts fresh. Permission checks and requests route first by SDK level and then by
 * ROM type to separate helper classes.
 */
package com.huawei.weLink;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.commonmodule.permission.FloatWindowPermission;
import com.huawei.cloudlink.commonmodule.permission.OverlayPermissionA;
import com.huawei.cloudlink.commonmodule.permission.OverlayPermissionB;
import com.huawei.cloudlink.commonmodule.permission.OverlayPermissionC;
import com.huawei.cloudlink.commonmodule.permission.RomTypeChecker;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.meeting.ui.AnnotationToolbarManager;
import com.huawei.weLink.view.AudioFloatWindowView;
import com.huawei.weLink.view.ScreenShareFloatWindowView;
import com.huawei.weLink.view.VideoFloatWindowView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowsManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FloatWindowsManager instance = null;

    /**
     * Taken from the first context given to getWindowManager and reused after that. The
     * screen-share window does not use it; both its add and its remove go through the application
     * context's WindowManager.
     */
    private WindowManager windowManager;
    private VideoFloatWindowView videoFloatWindow;
    private AudioFloatWindowView audioFloatWindow;
    private ScreenShareFloatWindowView screenShareFloatWindow;
    /**
     * Each params object is built only while null. Its remove method nulls it together with its
     * view, so every new window gets its size and position worked out again.
     */
    private WindowManager.LayoutParams videoLayoutParams;
    private WindowManager.LayoutParams audioLayoutParams;
    private WindowManager.LayoutParams screenShareLayoutParams;
    /**
     * Unlike the other windows, this container and its params are never nulled, so later calls to
     * addLocalHideView reuse the same LinearLayout.
     */
    private ViewGroup localHideView;
    private WindowManager.LayoutParams localHideLayoutParams;
    private AnnotationToolbarManager annotToolbarManager;

    /**
     * The first null check skips locking once the instance exists. The second check, made under
     * the class lock, stops two racing threads from each building an instance.
     */
    public static FloatWindowsManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowsManager.class) {
                if (instance == null) {
                    instance = new FloatWindowsManager();
                }
            }
        }
        return instance;
    }

    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Starts from true. ROM B uses its own helper. On SDK 23 and up, Settings.canDrawOverlays is
     * called by reflection. A checked exception from the lookup or the call is logged and leaves
     * the true default, while RuntimeExceptions are rethrown. Below 23 on any other ROM, the
     * result is simply true.
     */
    private boolean canDrawOverlaysCompat(Context context) {
        Boolean result = true;
        if (RomTypeChecker.isRomB()) {
            result = hasRomBPermission(context);
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                LogUI.e("commonROMPermissionCheck error ");
            }
        }
        return result;
    }

    private boolean hasRomAPermission(Context context) {
        return OverlayPermissionA.checkPermission(context);
    }

    private boolean hasRomCPermission(Context context) {
        return OverlayPermissionC.checkPermission(context);
    }

    private boolean hasRomBPermission(Context context) {
        return OverlayPermissionB.checkPermission(context);
    }

    private boolean hasRomDPermission(Context context) {
        return FloatWindowPermission.hasFloatWindowPermission(context);
    }

    private void requestRomAPermission(Context context) {
        OverlayPermissionA.requestPermission(context);
    }

    private void requestRomBPermission(Context context) {
        OverlayPermissionB.requestPermission(context);
    }

    private void requestRomCPermission(Context context) {
        OverlayPermissionC.requestPermission(context);
    }

    private void requestRomDPermission(Context context) {
        FloatWindowPermission.openOppoFloatWindowSettings(context);
    }

    /**
     * ROM B gets its own request screen even on new SDKs. Otherwise, on SDK 23 and up, the system
     * overlay settings page is opened, and a failure to find the action field or start the
     * activity is only logged.
     */
    private void applyPermission(Context context) {
        if (RomTypeChecker.isRomB()) {
            requestRomBPermission(context);
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            try {
                openOverlayPermissionSettings(context);
            } catch (Exception e) {
                LogUI.e("FloatWindowsManager commonROMPermissionApply Exception");
            }
        }
    }

    public void createAnnotToolbarManager() {
        LogUI.i("FloatWindowsManager enter createAnnotToolbarManager");
        removeAnnotToolbarManager(); // 先移除，再创建
        annotToolbarManager = new AnnotationToolbarManager();
        LogUI.i("FloatWindowsManager leave createAnnotToolbarManager");
    }

    /**
     * Does nothing until createAnnotToolbarManager has run, and again after
     * removeAnnotToolbarManager.
     */
    public void showAnnotationToolbar() {
        LogUI.i("FloatWindowsManager enter showAnnotationToolbar ");
        if (annotToolbarManager != null) {
            annotToolbarManager.show();
        }
        LogUI.i("FloatWindowsManager leave showAnnotationToolbar ");
    }

    public void removeAnnotToolbarManager() {
        LogUI.i("FloatWindowsManager enter removeAnnotToolbarManager ");
        if (annotToolbarManager != null) {
            annotToolbarManager.dismiss();
            annotToolbarManager = null;
        }
        LogUI.i("FloatWindowsManager leave removeAnnotToolbarManager ");
    }

    public void updateAnnotationToolbar() {
        if (annotToolbarManager != null) {
            annotToolbarManager.update();
        }
    }

    /**
     * Does not add a window. It only works on a video window that createVideoFloatWindow has
     * already made; with none, the call is ignored.
     */
    public void showVideoFloatWindow() {
        if (videoFloatWindow != null) {
            videoFloatWindow.refreshShareView();
        }
    }

    public void hideVideoFloatWindow() {
        if (videoFloatWindow != null) {
            videoFloatWindow.reloadConfView();
        }
    }

    public boolean hasVideoFloatWindow() {
        return videoFloatWindow != null;
    }

    /**
     * Reports the view's share-view state, not whether the window is attached. With no video
     * window it returns false.
     */
    public boolean isVideoFloatWindowShowing() {
        if (videoFloatWindow != null) {
            return videoFloatWindow.isShareViewActive();
        } else {
            return false;
        }
    }

    public boolean hasAudioFloatWindow() {
        return audioFloatWindow != null;
    }

    /**
     * Opens the system overlay permission settings for this app.
     */
    public static void openOverlayPermissionSettings(Context context) throws IllegalAccessException, NoSuchFieldException {
        // The action string is read from the Settings field by reflection. If the field is absent,
        // NoSuchFieldException reaches the caller.
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI points the settings screen at this app's own entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Below SDK 23 the ROM checks run in a fixed order, C, B, A, D, and the first match decides.
     * If none match, canDrawOverlaysCompat is reached below 23 on a non-B ROM, so the result is
     * true. On 23 and up, the ROM B check inside canDrawOverlaysCompat still comes before the
     * system check.
     */
    public boolean checkFloatWindowPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            return canDrawOverlaysCompat(context);
        } else {
            if (RomTypeChecker.isRomC()) {
                return hasRomCPermission(context);
            } else if (RomTypeChecker.isRomB()) {
                return hasRomBPermission(context);
            } else if (RomTypeChecker.isRomA()) {
                return hasRomAPermission(context);
            } else if (RomTypeChecker.isRomD()) {
                return hasRomDPermission(context);
            } else {
                return canDrawOverlaysCompat(context);
            }
        }
    }

    /**
     * The container is cleared before the window is removed. The hidden local-surface window goes
     * too, but only if it is attached, since removing a view that is not attached fails.
     */
    public void removeVideoFloatWindow(Context context) {
        LogUI.i("remove VideoFloatWindow start " + videoFloatWindow);
        if (videoFloatWindow != null) {
            WindowManager wm = getWindowManager(context);
            videoFloatWindow.clearVideoContainer();
            wm.removeView(videoFloatWindow);
            if (localHideView != null && localHideView.getParent() != null) {
                localHideView.removeAllViews();
                wm.removeViewImmediate(localHideView);
            }
            videoFloatWindow = null;
            videoLayoutParams = null;
            LogUI.i("remove VideoFloatWindow end ");
        }
    }

    /**
     * Covers only the audio and video windows. The screen-share window and the annotation toolbar
     * need removeAllScreenShareFloatWindow.
     */
    public void removeAllFloatWindows(Context context) {
        removeAudioFloatWindow(context);
        removeVideoFloatWindow(context);
    }

    /**
     * Moves the local camera surface into a 1x1 overlay window. Calling it again re-parents the
     * surface and re-adds the window instead of adding a second one.
     */
    public void addLocalHideView(Context context) {
        LogUI.i("addLocalHideView begin");
        WindowManager wm = getWindowManager(context);

        if (localHideView == null) {
            localHideView = new LinearLayout(context);

            if (localHideLayoutParams == null) {
                localHideLayoutParams = new WindowManager.LayoutParams();
                localHideLayoutParams.packageName = context.getPackageName();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    localHideLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                    localHideLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    localHideLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                // Non-C ROMs below O fall back to TYPE_TOAST. For example, on API 25 a non-C ROM
                // first gets TYPE_PHONE and then TYPE_TOAST, while ROM C keeps TYPE_PHONE. The
                // audio and video windows use the lower N_MR1 limit instead.
                if (!RomTypeChecker.isRomC() && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    localHideLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                localHideLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                // FLAG_LAYOUT_NO_LIMITS lets the window sit at a negative position past the screen
                // edge. FLAG_NOT_FOCUSABLE keeps key input with the windows underneath.
                localHideLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                localHideLayoutParams.format = PixelFormat.RGBA_8888;
                // A 1x1 window at (-1, -1) lies almost entirely off-screen, so the surface stays
                // attached without being seen.
                localHideLayoutParams.width = 1;
                localHideLayoutParams.height = 1;
                localHideLayoutParams.x = -1;
                localHideLayoutParams.y = -1;
            }
        }

        SurfaceView localHideVV = CallVideoManager.getInstance().getLocalSurface();
        // Returns with the container possibly created but not added, so a later call can still
        // finish the job.
        if (localHideVV == null) {
            LogUI.e("localHideVV is null ");
            return;
        }

        ViewParent localParent = localHideVV.getParent();
        // A view can have only one parent, and addView throws if the surface still belongs to
        // another ViewGroup.
        if (localParent != null && localParent instanceof ViewGroup) {
            ((ViewGroup) localParent).removeView(localHideVV);
        }

        // Emptied and detached from the window manager first, because adding a view that is
        // already attached throws.
        localHideView.removeAllViews();
        if (localHideView.getParent() != null) {
            wm.removeViewImmediate(localHideView);
        }
        localHideView.addView(localHideVV);
        wm.addView(localHideView, localHideLayoutParams);
        localHideView.setKeepScreenOn(true);

        LogUI.i("addLocalHideView end");
    }

    /**
     * Same routing as checkFloatWindowPermission. Below SDK 23, a ROM that matches none of C, B, A
     * or D gets no request at all.
     */
    public void applyFloatWindowPermission(Context context) {
        LogUI.i("enter apply floatwindow permission ");
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            applyPermission(context);
        } else {
            if (RomTypeChecker.isRomC()) {
                requestRomCPermission(context);
            } else if (RomTypeChecker.isRomB()) {
                requestRomBPermission(context);
            } else if (RomTypeChecker.isRomA()) {
                requestRomAPermission(context);
            } else if (RomTypeChecker.isRomD()) {
                requestRomDPermission(context);
            }
        }
    }

    /**
     * Uses the application context's WindowManager, the same one createScreenShareFloatWindow adds
     * through. Release and removal errors are logged rather than thrown.
     */
    public void removeScreenShareFloatWindow(Context context) {
        LogUI.i("remove ScreenShareFloatWindow start " + screenShareFloatWindow);
        if (screenShareFloatWindow != null) {
            try {
                screenShareFloatWindow.release();
                ((WindowManager) context.getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(screenShareFloatWindow);
            } catch (Exception e) {
                LogUI.e("removeScreenShareFloatWindow e: " + e.toString());
            } finally {
                // The fields are cleared even when release or removal failed, so the next create
                // always builds a new view.
                screenShareFloatWindow = null;
                screenShareLayoutParams = null;
                LogUI.i("remove ScreenShareFloatWindow end");
            }
        }
    }

    /**
     * Takes down the screen-share window and the annotation toolbar together.
     */
    public void removeAllScreenShareFloatWindow(Context context) {
        LogUI.i("enter removeAllScreenShareFloatWindow ");
        removeScreenShareFloatWindow(context);
        removeAnnotToolbarManager();
        LogUI.i("leave removeAllScreenShareFloatWindow ");
    }

    public void removeAudioFloatWindow(Context context) {
        LogUI.i("remove AudioFloatWindow start " + audioFloatWindow);
        if (audioFloatWindow != null) {
            WindowManager wm = getWindowManager(context);
            // The view's timer is stopped before the view leaves the window manager.
            audioFloatWindow.stopTimer();
            wm.removeView(audioFloatWindow);
            audioFloatWindow = null;
            audioLayoutParams = null;
            LogUI.i("remove AudioFloatWindow end ");
        }
    }

    /**
     * Does nothing if an audio window already exists, although the margins are still read first.
     * The window is placed against the right side of the screen.
     */
    public void createAudioFloatWindow(Context context, int componentCode) {
        LogUI.i("create AudioFloatWindow start");
        WindowManager wm = getWindowManager(context);
        int screenWidth = ScreenUtils.getScreenWidth(ApplicationManager.getApplication());
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.float_window_margin_right);
        int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_84);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
        if (audioFloatWindow == null) {
            audioFloatWindow = new AudioFloatWindowView(context, componentCode);
            if (audioLayoutParams == null) {
                audioLayoutParams = new WindowManager.LayoutParams();
                audioLayoutParams.packageName = context.getPackageName();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    audioLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                    audioLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    audioLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                // Non-C ROMs below N_MR1 are forced to TYPE_TOAST. For example, API 24 on a non-C
                // ROM goes from TYPE_PHONE to TYPE_TOAST, and API 25 keeps TYPE_PHONE.
                if (!RomTypeChecker.isRomC() && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    audioLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                audioLayoutParams.format = PixelFormat.RGBA_8888;
                // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
                // FLAG_NOT_FOCUSABLE leaves key input with them.
                audioLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                audioLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                audioLayoutParams.width = audioFloatWindow.getmViewWidth();
                audioLayoutParams.height = audioFloatWindow.getmViewHeight();
                // With left/top gravity, x is measured from the left edge. For example, a 1080 px
                // screen, a 30 px margin and a 300 px view give 1080 − 30 − 300 = 750.
                audioLayoutParams.x = screenWidth - rightMargin - audioLayoutParams.width;
                // For example, a 252 px margin and a 72 px status bar give y = 180.
                audioLayoutParams.y = bottomMargin - statusBarHeight;
            }
            // The view gets the same params object that is added next, so later changes it makes
            // to them apply to this window.
            audioFloatWindow.setParams(audioLayoutParams);
            wm.addView(audioFloatWindow, audioLayoutParams);
            audioFloatWindow.setKeepScreenOn(true);
            LogUI.i("create AudioFloatWindow end");
        }
    }

    /**
     * Always replaces any existing screen-share window. Because of the remove call below, the null
     * checks that follow always pass.
     */
    public void createScreenShareFloatWindow(Context context) {
        LogUI.i("create ScreenShareFloatWindow start");
        removeScreenShareFloatWindow(context);
        int screenHeight = ScreenUtils.getScreenHeight(ApplicationManager.getApplication());
        int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_162);
        if (screenShareFloatWindow == null) {
            screenShareFloatWindow = new ScreenShareFloatWindowView(context);
            if (screenShareLayoutParams == null) {
                screenShareLayoutParams = new WindowManager.LayoutParams();
                screenShareLayoutParams.packageName = context.getPackageName();
                screenShareLayoutParams.type = ScreenUtils.getAlertWindowType();
                screenShareLayoutParams.format = PixelFormat.RGBA_8888;
                screenShareLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                screenShareLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                screenShareLayoutParams.width = screenShareFloatWindow.getmViewWidth();
                screenShareLayoutParams.height = screenShareFloatWindow.getmViewHeight();
                screenShareLayoutParams.x = leftMargin;
                // The window is placed from the left edge and measured up from the bottom. For
                // example, a 2340 px screen height and a 486 px margin give y = 1854.
                screenShareLayoutParams.y = screenHeight - bottomMargin;
            }
            screenShareFloatWindow.setParams(screenShareLayoutParams);

            ((WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE)).addView(screenShareFloatWindow, screenShareLayoutParams);
            screenShareFloatWindow.setKeepScreenOn(true);
            LogUI.i("create ScreenShareFloatWindow end");
        }
    }

    /**
     * Does nothing if a video window already exists. Its type and position follow the same rules
     * as the audio window, but it is offset from the top margin.
     */
    public void createVideoFloatWindow(Context context, boolean isCCCConf, boolean isCmsConf, int componentCode) {
        LogUI.i("create VideoFloatWindow start");
        WindowManager wm = getWindowManager(context);
        int screenWidth = ScreenUtils.getScreenWidth(ApplicationManager.getApplication());
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.float_window_margin_right);
        int topMargin = context.getResources().getDimensionPixelSize(R.dimen.float_window_margin_top);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(ApplicationManager.getApplication());
        if (videoFloatWindow == null) {
            videoFloatWindow = new VideoFloatWindowView(context, isCCCConf, isCmsConf, componentCode);
            if (videoLayoutParams == null) {
                videoLayoutParams = new WindowManager.LayoutParams();
                videoLayoutParams.packageName = context.getPackageName();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    videoLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                    videoLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    videoLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                if (!RomTypeChecker.isRomC() && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    videoLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                videoLayoutParams.format = PixelFormat.RGBA_8888;
                videoLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                videoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                videoLayoutParams.width = videoFloatWindow.getmViewWidth();
                videoLayoutParams.height = videoFloatWindow.getmViewHeight();
                videoLayoutParams.x = screenWidth - rightMargin - videoLayoutParams.width;
                // For example, a 200 px top margin and a 72 px status bar give y = 128.
                videoLayoutParams.y = topMargin - statusBarHeight;
            }
            videoFloatWindow.setParams(videoLayoutParams);
            wm.addView(videoFloatWindow, videoLayoutParams);
            videoFloatWindow.setKeepScreenOn(true);
            // Runs only after the video window is added, and moves the local camera surface into
            // the hidden 1x1 window.
            addLocalHideView(context);
            LogUI.i("create VideoFloatWindow end");
        }
    }
}
