/*
 * Sets the unread count on the app icon by calling a launcher content provider's change_badge
 * method with the package name, the launch activity's class and the count.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.ecs.mtk.log.LogUI;

/**
 * Shows the unread message count on the launcher icon (EMUI launcher badge provider).
 */
public final class BadgeUtil {
    private BadgeUtil() {
    }

    public static void setBadgeNumber(Context context, int number) {
        // A null context is ignored without logging.
        if (context == null) {
            return;
        }
        // The badge is tied to the launch activity; an app without one logs a message and returns
        // without calling the provider.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            LogUI.i("setBadgeNumber: no launcher activity");
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", component.getClassName());
        // Negative counts are sent as 0.
        extra.putInt("badgenumber", Math.max(number, 0));
        // Any exception from the call, such as one from a launcher without this provider, is
        // logged and swallowed, so the caller never sees a failure.
        try {
            context.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            LogUI.i("setBadgeNumber: launcher has no badge provider");
        }
    }
}
