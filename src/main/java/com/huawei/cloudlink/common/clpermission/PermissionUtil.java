/*
 * Answers whether one runtime permission is granted by comparing the support library's
 * ContextCompat check with PERMISSION_GRANTED.
 */
package com.huawei.cloudlink.common.clpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Checks single runtime permissions against the given context.
 */
public final class PermissionUtil {

  private PermissionUtil() {
  }

  public static boolean isGranted(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Delegates to isGranted, so both methods always give the same answer.
   */
  public static boolean hasPermission(Context context, String permission) {
    return isGranted(context, permission);
  }
}
