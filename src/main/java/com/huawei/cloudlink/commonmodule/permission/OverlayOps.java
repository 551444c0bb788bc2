package com.huawei.cloudlink.commonmodule.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.huawei.ecs.mtk.log.LogUI;

/**
 * Shared parts of the vendor overlay permission checks: the system alert window app op, and
 * starting a vendor settings screen.
 */
final class OverlayOps {
    private OverlayOps() {
    }

    static boolean isAllowed(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.checkOpNoThrow("android:system_alert_window", Binder.getCallingUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    static void start(Context context, Intent intent, String tag) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUI.e(tag + " requestPermission Exception");
        }
    }
}
