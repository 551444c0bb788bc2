/*
 * Static helpers used by the permission code. One tells whether the app may install packages,
 * taking the platform version into account. Another checks that the requested permissions are
 * declared in the app manifest.
 */
package com.huawei.cloudlink.common.clpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

final class PermissionUtils {


  static boolean isAtLeastOreo() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  static boolean canInstallPackages(Context c) {
    // Before Android O there is no per-app install permission to check, so this returns true.
    return isAtLeastOreo() ? c.getPackageManager().canRequestPackageInstalls() : true;
  }

  static List<String> getRequestedPermissions(Context context) {
    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      // Any failure, including a package that requests no permissions, is caught and reported as
      // null.
      List<String> permissions = Arrays.asList(packageInfo.requestedPermissions);
      return permissions;
    } catch (Exception e) {
      return null;
    }
  }


  static void checkManifestPermissions(Activity activity, List<String> perms) {
    List<String> manifestPermissions = getRequestedPermissions(activity);
    // A null or empty manifest list skips the check, so no exception is thrown in that case.
    if (manifestPermissions == null || manifestPermissions.size() == 0) {
      return;
    }

    for (String perm : perms) {
      if (!manifestPermissions.contains(perm)) {
        // The first permission missing from the manifest ends the loop with a RuntimeException.
        throw new RuntimeException("you must add this permission:"+perm+" to AndroidManifest");
      }
    }
  }
}
