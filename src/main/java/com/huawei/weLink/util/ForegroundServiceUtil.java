/*
 * Decides whether the app's keep-alive service should run, and starts or stops ForegroundService
 * through the given context. Both start and stop act only on Android 8.0 and above when
 * RomTypeChecker reports keep-alive support. Start also requires shouldRunForegroundService to
 * hold, but stop does not, so a stop request is sent whatever the app status is. Any exception
 * from the service calls is caught and logged, so callers never see it.
 */
package com.huawei.weLink.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.huawei.cloudlink.commonmodule.permission.RomTypeChecker;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.FloatWindowsManager;
import com.huawei.weLink.ForegroundService;

public class ForegroundServiceUtil {

    /**
     * startForegroundService
     * @param context Context
     */
    public static void startForegroundService(Context context) {
        LogUI.i("enter startForegroundService ");
        // 应用状态不为-1且未开启悬浮窗权限时才启动前台服务
        if (!shouldRunForegroundService(context)) {
            return;
        }

        try {
            // 仅8.0及以上并且ROM支持时开启保活
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && RomTypeChecker.isKeepAliveSupported()) {
                context.startService(new Intent(context, ForegroundService.class));
            }
        } catch (Exception e) {
            LogUI.e("startForegroundService error e: " + e.toString());
        }
    }

    /**
     * Example: status 0 with no overlay permission returns true; status -1, or any status once the
     * permission is granted, returns false. The status is read from AppContext and the permission
     * is checked on every call, with nothing cached.
     */
    public static boolean shouldRunForegroundService(Context context) {
        int appStatus = AppContext.getInstance().getAppState().getStatus();
        boolean isFloatWindowsOpen = FloatWindowsManager.getInstance().checkFloatWindowPermission(context);
        return appStatus != -1 && !isFloatWindowsOpen;
    }

    /***
     * 结束服务
     * @param context
     */
    public static void stopForegroundService(Context context) {
        LogUI.i("enter stopForegroundService ");
        try{
            Intent intent = new Intent(context, ForegroundService.class);
            // The same version and ROM gate as the start path, so on devices where start never
            // ran, stop is never sent either.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && RomTypeChecker.isKeepAliveSupported()) {
                context.stopService(intent);
            }
        } catch (Exception e) {
            LogUI.e("stopForegroundService error e: " + e.toString());
        }
    }

}
