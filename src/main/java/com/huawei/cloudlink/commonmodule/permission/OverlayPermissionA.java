/*
 * Checks the overlay permission through the shared system alert window app op. It asks for the
 * permission by opening a settings activity, named by package and class, in the system manager
 * app.
 */
package com.huawei.cloudlink.commonmodule.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay (floating window) permission on Huawei EMUI before Android 6.
 */
public final class OverlayPermissionA {
    private OverlayPermissionA() {
    }

    public static boolean checkPermission(Context context) {
        return OverlayOps.isAllowed(context);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        // OverlayOps.start catches and logs an activity that is missing or refused instead of
        // throwing.
        OverlayOps.start(context, intent, "OverlayPermissionA");
    }
}
