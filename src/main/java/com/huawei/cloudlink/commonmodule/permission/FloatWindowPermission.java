/*
 * Checks whether the app may draw overlay windows, and opens another app's floating-window list so
 * the user can grant it. On API 23 and later the check calls the hidden AppOpsManager.checkOp
 * through reflection, passing the op code, the calling uid and this package. It counts only
 * MODE_ALLOWED as granted. Older versions report true without any check.
 */
package com.huawei.cloudlink.commonmodule.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import com.huawei.ecs.mtk.log.LogUI;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限判断
 */
public class FloatWindowPermission {

    public static boolean hasFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 24: AppOpsManager op code for system alert window
                return checkAppOp(context, 24);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Starts an explicit activity in another app's package, so it only works where that app is
     * installed. NEW_TASK lets a non-activity context start it. Any failure, such as the activity
     * not being found, is logged and dropped.
     */
    public static void openOppoFloatWindowSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            LogUI.e("OppoUtils applyOppoPermission Exception ");
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
            try {
                // checkOp is looked up by reflection. Checked failures (method missing, access
                // denied, invocation error) are logged and count as no permission. Runtime
                // exceptions are rethrown to the caller.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp",
                    int.class, int.class, String.class);
                Object result = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                // The reflective call returns a boxed Integer, which is unboxed and compared with
                // MODE_ALLOWED.
                return ((int) result == AppOpsManager.MODE_ALLOWED);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                LogUI.e("OppoUtils checkOp Exception ");
                return false;
            }
        } else {
            LogUI.e("OppoUtils Below API 19 cannot invoke ");
            return false;
        }
    }

}
