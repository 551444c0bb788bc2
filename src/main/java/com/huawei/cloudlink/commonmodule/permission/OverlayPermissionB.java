package com.huawei.cloudlink.commonmodule.permission;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay (floating window) permission on Xiaomi MIUI, whose own app permission editor grants it.
 */
public final class OverlayPermissionB {
    private OverlayPermissionB() {
    }

    public static boolean checkPermission(Context context) {
        return OverlayOps.isAllowed(context);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_pkgname", context.getPackageName());
        OverlayOps.start(context, intent, "OverlayPermissionB");
    }
}
