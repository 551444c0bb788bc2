/*
 * Checks the overlay permission through the shared app op and requests it by firing a security
 * settings action, with this package's name in the packageName extra.
 */
package com.huawei.cloudlink.commonmodule.permission;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay (floating window) permission on Meizu Flyme, granted in its security app.
 */
public final class OverlayPermissionC {
    private OverlayPermissionC() {
    }

    public static boolean checkPermission(Context context) {
        return OverlayOps.isAllowed(context);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", context.getPackageName());
        // Failures are only logged and no result comes back here; checkPermission has to be called
        // again to see the outcome.
        OverlayOps.start(context, intent, "OverlayPermissionC");
    }
}
