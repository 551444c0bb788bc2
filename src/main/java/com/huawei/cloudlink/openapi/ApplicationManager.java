/*
 * Runs application-wide startup once an Application and Context have been supplied, and tracks
 * which activity is in front. startApp drives it: it registers lifecycle, memory, locale and
 * in-app URL listeners, copies bundled asset and certificate files, points native crash capture at
 * the app log directory, initializes the AppContext service, logs device details, records
 * permission grants, unpacks the AnnoRes.zip asset on a background thread, and registers
 * phone-call and, when enabled, battery receivers. setApplication and setContext must be called
 * before startApp, because registerCallbacks and most later steps read those static fields. The
 * lifecycle callbacks maintain the shared currentActivity and activityCount that other classes
 * read.
 */
package com.huawei.cloudlink.openapi;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.DeviceInfoUtils;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ModuleInitializer;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.commonmodule.util.ZipFileUtils;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.PhoneStatReceiver;
import com.huawei.weLink.PowerStateReceiver;
import com.huawei.weLink.UpdateTmpActivity;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.breakpad.NativeBreakpad;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.util.DeviceUtil;
import com.huawei.weLink.util.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

/**
 * description: 统一处理Application级别的初始化代码
 */
public class ApplicationManager {
    private static String TAG = "ApplicationManager";

    /**
     * Weak reference to the most recently resumed activity, replaced on every onActivityResumed.
     * It is null until the first resume, and its target can be cleared once the activity is
     * collected, so callers must handle both a null reference and a null get().
     */
    public static WeakReference<Activity> currentActivity;

    /**
     * 应用入口的Application实例
     */
    private static Application application;

    /**
     * 应用Context
     */
    private static Context context;

    /**
     * Kept apart from context. setAppContext sets it, and the locale receiver captures its value
     * at the moment it is registered, so later calls to setAppContext do not reach that receiver.
     */
    private static Context appContext;

    /**
     * Created lazily by getInstance, which holds the class lock for the check and the creation
     * together.
     */
    private static ApplicationManager instance;

    /**
     * AppContext singleton, cached by startApp and bound to the application context through
     * initWithContext.
     */
    private AppContext weLinkService;

    /**
     * Receives outgoing-call and phone-state broadcasts. registerPhoneStatReceiver registers it on
     * the application context.
     */
    private BroadcastReceiver phoneStatReceiver;

    /**
     * Battery broadcast receiver. It stays null unless DeviceUtil reports power state monitoring
     * as enabled when startApp runs.
     */
    private BroadcastReceiver powerStateReceiver;

    /**
     * Registered with a broadcast permission string, so only senders that hold that permission can
     * deliver locale changes to it.
     */
    private BroadcastReceiver localeReceiver;

    /**
     * Target directory for the unpacked AnnoRes archive. startApp assigns it before the unpack
     * thread starts.
     */
    private String annoResPath = "";

    /**
     * Count of activities that have started and not yet stopped. Only the lifecycle callbacks
     * change it, and those run on the main thread; 0 means no activity of this process is started.
     */
    private static int activityCount;

    public static void setContext(Context context) {
        ApplicationManager.context = context;
    }

    private ApplicationManager() {
    }

    /**
     * The check and the creation both run under the class lock, so concurrent first calls still
     * end up with a single instance.
     */
    public static ApplicationManager getInstance() {
        synchronized (ApplicationManager.class) {
            if (instance == null) {
                instance = new ApplicationManager();
            }
        }
        return instance;
    }

    /**
     * 初始化sdk相关
     */
    protected void startApp() {
        LogUI.i("enter startApp");
        // Callbacks go first so activity tracking and foreground counting cover the rest of
        // startup. This line throws if setApplication has not been called.
        registerCallbacks();
        registerLocaleReceiver();
        registerLoadUrlReceiver();
        // Asset and certificate files are copied synchronously on the calling thread before any of
        // the steps below.
        initKmcFiles();
        // Native crash dumps are written to log/fr_exception/ under the app files path.
        NativeBreakpad.initialize(FileUtil.getAppFilesPath(context) + "/log/fr_exception/");
        weLinkService = AppContext.getInstance();
        weLinkService.initWithContext(context);
        logDeviceInfo();
        // 对比应用权限,并把最新权限保存起来
        if (checkPermissionsChanged()) {
            DeviceUtil.handleAppSettingsChanged(context);
        }
        ModuleInitializer.getInstance().init();
        LogUI.i("isPhone:" + !ScreenUtils.isTablet(context));
        // Example: a canonical files dir of /data/user/0/pkg/files gives
        // /data/user/0/pkg/files/AnnoRes.
        annoResPath = ZipFileUtils.getCanonicalPathOrEmpty(context.getFilesDir()) + "/AnnoRes";
        LogUI.i("annoResPath: " + annoResPath);
        // The same directory path is passed to MeetingShareState through setMeetingId.
        MeetingShareState.getInstance().setMeetingId(annoResPath);
        // Extraction runs on its own thread so startApp does not wait for it. annoResPath is
        // assigned before start(), so the thread sees the final path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                unpackAnnoRes();
            }
        }).start();

        registerPhoneStatReceiver();
        // The battery receiver is registered only when DeviceUtil reports monitoring enabled for
        // this context.
        if (DeviceUtil.isPowerStateMonitorEnabled(context)) {
            registerPowerStateReceiver();
        }
        OpenSdkEventListener.getInstance().registerListeners();
        LogUI.i("leave StartApp onCreate");
    }

    /**
     * @return the current Application instance, obtained by reflection
     */
    public static Application getApplication() {
        return getApplicationByReflect();
    }

    /**
     * Reads the process Application through the platform ActivityThread's static
     * currentActivityThread and its getApplication, not from the stored application field. Every
     * reflection failure is logged and then ends in a NullPointerException, just as a null result
     * does, so callers never receive null.
     */
    private static Application getApplicationByReflect() {
        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Object activityThread = aClass.getMethod("currentActivityThread").invoke(null);
            Object app = aClass.getMethod("getApplication").invoke(activityThread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            LogUI.e("getApplicationByReflect NoSuchMethodException " + e.toString());
        } catch (IllegalAccessException e) {
            LogUI.e("getApplicationByReflect IllegalAccessException " + e.toString());
        } catch (InvocationTargetException e) {
            LogUI.e("getApplicationByReflect InvocationTargetException " + e.toString());
        } catch (ClassNotFoundException e) {
            LogUI.e("getApplicationByReflect ClassNotFoundException " + e.toString());
        }
        throw new NullPointerException("u should init first");
    }

    /**
     * Returns the Application itself as the Context, from the same reflective lookup, so it throws
     * rather than returning null.
     */
    public static Context getApplicationContext() {
        return getApplicationByReflect();
    }

    private void setCurrentActivity(Activity activity) {
        // A fresh weak reference is made on each call, so this holder never keeps an activity
        // alive.
        currentActivity = new WeakReference<Activity>(activity);
    }

    public static void setAppContext(Context context) {
        ApplicationManager.appContext = context;
    }

    /**
     * Returns whatever setAppContext last stored, or null if it was never called.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setApplication(Application application) {
        ApplicationManager.application = application;
    }

    public static int getActivityCount() {
        return activityCount;
    }

    private void initKmcFiles() {
        // Copy order as written: the kmc asset directory, then map_tree.xml, then prepareDataDir,
        // then the two kmcStore files, then three certificate files.
        FileUtil.copyAssetDir(context, "kmc");

        FileUtil.copyAssetFile(context,
                "map_tree.xml");
        FileUtil.prepareDataDir(context);
        FileUtil.copyAssetFile(context,
                "kmcStore.dat");
        FileUtil.copyAssetFile(context,
                "kmcStore_bak.dat");

        FileUtil.copyCertFile(context, "server.pem");
        FileUtil.copyCertFile(context, "server_key.pem");
        FileUtil.copyCertFile(context, "sc_root_huawei.pem");
    }

    private void registerCallbacks() {
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Every resume replaces currentActivity, so it follows the foreground
                        // activity.
                        ApplicationManager.this.setCurrentActivity(activity);
                    }

                    @SuppressWarnings("WeakerAccess")
                    @Override
                    public void onActivityStarted(Activity activity) {
                        // On the transition from 0 to 1, listeners receive event 100062 with
                        // false. The count is incremented only after the notify.
                        if (0 == activityCount) {
                            AppContext.getInstance().getListenerService().notifyListeners(100062, false);
                        }
                        activityCount++;
                    }

                    @SuppressWarnings("WeakerAccess")
                    @Override
                    public void onActivityStopped(Activity activity) {
                        // Mirrors onActivityStarted: the count is decremented first, and the
                        // transition from 1 to 0 sends event 100062 with true. Example: A starts
                        // (0 to 1, notify false), B starts (2), A stops (1), B stops (0, notify
                        // true).
                        activityCount--;
                        if (0 == activityCount) {
                            AppContext.getInstance().getListenerService().notifyListeners(100062, true);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityCreated(Activity activity,
                                                  Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(
                            Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                });

        // These memory and configuration callbacks only write log lines.
        application.registerComponentCallbacks(
                new ComponentCallbacks2() {
                    @Override
                    public void onLowMemory() {
                        LogUI.i("CloudLink onLowMemory");
                    }

                    @Override
                    public void onTrimMemory(int level) {
                        LogUI.i("CloudLink onTrimMemory: " + level);
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        LogUI.i("CloudLink onConfigurationChanged: " + newConfig);
                    }
                });
    }

    private void unpackAnnoRes() {
        // Extraction is skipped when the directory already exists with exactly 7 entries. Any
        // other count, including a null listFiles result, deletes the directory and unpacks
        // AnnoRes.zip from assets again. An IOException is only logged, and the background thread
        // then ends.
        File file = new File(annoResPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && 7 == files.length) {
                return;
            }
            FileUtil.deleteDir(file);
        }
        try {
            ZipFileUtils.unzip(context.getAssets().open("AnnoRes.zip"), annoResPath);
        } catch (IOException e) {
            LogUI.e("close...Exception->e" + e.toString());
        }
    }

    private void logDeviceInfo() {
        // Writes one log line per build, screen, CPU and memory property and has no other effect.
        LogUI.i("Android Build Time: " + new Date(1577193550788L).toString());
        LogUI.i("Android OS Version: " + Build.VERSION.RELEASE);
        LogUI.i("Android Device Model: " + Build.MODEL);
        LogUI.i("Android Device Serial: " + Build.SERIAL);
        LogUI.i("Android Device Version SdkInt: "
                + Build.VERSION.SDK_INT);
        LogUI.i("Android Device Version CpuAbi: " + Build.CPU_ABI);
        LogUI.i("Android Device Version Display: "
                + Build.DISPLAY);
        LogUI.i("Android Device Version Board: " + Build.BOARD);
        LogUI.i("Android Device Build.DEVICE : " + Build.DEVICE);
        LogUI.i("Android Device Build.MANUFACTURER:"
                + Build.MANUFACTURER);
        LogUI.i("Android Device Screen Height:" + ScreenUtils.getScreenHeight(context));
        LogUI.i("Android Device Screen Width:" + ScreenUtils.getScreenWidth(context));
        LogUI.i("Android Device Screen Density:" + ScreenUtils.getDensity());
        LogUI.i("Android Device Screen DensityDpi:" + ScreenUtils.getDensityDpi());
        LogUI.i("Android Device StatusBar Height:" + ScreenUtils.getStatusBarHeight(context));
        LogUI.i("Android Device NavigationBar Height:" + ScreenUtils.getNavigationBarHeight(context));
        LogUI.i("Android Layout Value: " + context.getResources().getString(R.string.layout_value));
        LogUI.i("Android CPUMaxFreqKHz: " + DeviceInfoUtils.getCpuMaxFreqKHz());
        LogUI.i("Android NumberOfCPUCores: " + DeviceInfoUtils.getNumberOfCpuCores());
        LogUI.i("Android TotalMemory: " + DeviceInfoUtils.getTotalMemory(context));
    }

    private void registerPhoneStatReceiver() {
        phoneStatReceiver = new PhoneStatReceiver();
        // Registered on the application context, so call broadcasts arrive no matter which
        // activity is showing.
        context.registerReceiver(phoneStatReceiver, createPhoneStatFilter());
    }

    private IntentFilter createPhoneStatFilter() {
        IntentFilter phoneStatFilter = new IntentFilter();
        phoneStatFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        phoneStatFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        return phoneStatFilter;
    }

    private void registerPowerStateReceiver() {
        powerStateReceiver = new PowerStateReceiver();
        context.registerReceiver(powerStateReceiver, createPowerStateFilter());
    }

    private IntentFilter createPowerStateFilter() {
        IntentFilter phoneStatFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery status to the
        // receiver straight away.
        phoneStatFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return phoneStatFilter;
    }

    private static final String[] REQUIRED_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 权限变更标志: 下一次启动时对比存取的值
     *
     * @return if user has opt-out a permission that was pre-granted, return true, otherwise return false.
     */
    private boolean checkPermissionsChanged() {
        // Becomes true only if some permission was recorded as granted at the previous check and
        // is not granted now; a new grant never sets it. Example: saved true and now denied gives
        // true; saved false and now granted gives false and saves true.
        boolean flag = false;

        for (String permission
                : com.huawei.cloudlink.common.clpermission.PermissionConstants.Groups.APP_PERMISSIONS) {
            boolean granted = com.huawei.cloudlink.common.clpermission.PermissionUtil.isGranted(context, permission);
            boolean isPreGranted = PreferenceUtil.readBoolean(
                    "mjet_preferences", permission, false);
            if (!granted && isPreGranted) {
                LogUI.d("[method: checkAppPermissionsChanged] CLPermission " + "changed! permission = "
                        + permission);
                flag = true;
            }

            // Every permission's current state is saved, changed or not, and the loop does not
            // stop at the first change, so the next start compares against this run.
            PreferenceUtil.saveBoolean("mjet_preferences",
                    permission, granted);
        }
        return flag;
    }

    private void registerLocaleReceiver() {
        IntentFilter systemLocaleFilter = new IntentFilter();
        systemLocaleFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Read once here. The receiver uses the appContext value present when startApp runs.
        final Context appCtx = getAppContext();
        localeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }

                if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                    DeviceUtil.handleAppSettingsChanged(appCtx);
                }
            }
        };
        // The permission argument limits which senders can deliver. The null scheduler means
        // onReceive runs on the main thread.
        context.registerReceiver(localeReceiver, systemLocaleFilter,
                "com.huawei.CloudLink", null);
    }

    private void registerLoadUrlReceiver() {
        LocalBroadcastManager localBroadCastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_receive_in_app_load_url");
        // Handles local broadcasts whose url extra should be opened in UpdateTmpActivity with
        // inAppOpen set, but only while a current activity is still alive.
        localBroadCastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String urlString = intent.getStringExtra("url");
                Uri uri = Uri.parse(urlString);
                if (uri != null) {
                    WeakReference<Activity> activityRef = ApplicationManager.currentActivity;
                    // A reference that was never set (no resume yet) and an activity that has been
                    // collected both lead to the log branch below.
                    Activity activity = activityRef == null ? null : activityRef.get();
                    if (activity != null) {
                        Intent openIntent = new Intent(activity, UpdateTmpActivity.class);
                        // NEW_TASK is needed because the intent is started from the Application
                        // context, not from an activity.
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openIntent.putExtra("inAppOpen", true);
                        openIntent.setData(uri);
                        getApplication().startActivity(openIntent);
                    } else {
                        LogUI.i("current activity is null");
                    }
                } else {
                    LogUI.i("url parse error");
                }
            }
        }, intentFilter);
    }
}
