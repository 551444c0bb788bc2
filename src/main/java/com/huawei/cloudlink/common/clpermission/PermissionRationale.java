package com.huawei.cloudlink.common.clpermission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Entry point of the permission helper: with(activity).permissions(...).request(callback) marks
 * each permission GRANT or DENIED, then a headless PermissionFragment asks for the denied ones and
 * reports the whole map to the callback.
 */
public final class PermissionRationale {

  /** Request code used for every request made through this helper. */
  static final int REQUEST_CODE = 0x2001;

  private final Activity activity;

  private final List<String> permissions = new ArrayList<String>();

  /**
   * Receives the buttons of the rationale dialog.
   */
  public interface RationaleListener {
    void onPositive(int requestCode);

    void onNegative(int requestCode);
  }

  private PermissionRationale(Activity activity) {
    this.activity = activity;
  }

  public static PermissionRationale with(Activity activity) {
    return new PermissionRationale(activity);
  }

  public PermissionRationale permissions(String... perms) {
    permissions.addAll(Arrays.asList(perms));
    return this;
  }

  public static boolean hasPermissions(Activity activity, String[] perms) {
    for (String perm : perms) {
      if (!PermissionUtil.isGranted(activity, perm)) {
        return false;
      }
    }
    return true;
  }

  public void request(PermissionCallback callback) {
    PermissionUtils.checkManifestPermissions(activity, permissions);
    HashMap<String, PermissionStatus> result = new HashMap<String, PermissionStatus>();
    for (String perm : permissions) {
      result.put(perm, PermissionUtil.isGranted(activity, perm)
              ? PermissionStatus.GRANT : PermissionStatus.DENIED);
    }
    PermissionFragment.newInstance(result, callback, REQUEST_CODE).attachTo(activity);
  }
}
