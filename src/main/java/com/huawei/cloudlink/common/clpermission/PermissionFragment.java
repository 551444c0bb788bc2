/*
 * Headless fragment that asks for runtime permissions on a caller's behalf and reports the outcome
 * through a PermissionCallback. The caller passes in a map from permission to status. Once
 * attachTo adds the fragment to an activity, onActivityCreated requests every entry marked DENIED.
 * onRequestPermissionsResult then rewrites the statuses in that same map object, invokes the
 * callback and removes the fragment. A matching onActivityResult schedules a second pass over the
 * entries that are still DENIED half a second later.
 */
package com.huawei.cloudlink.common.clpermission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PermissionFragment extends Fragment implements Runnable {

  private int requestCode;

  /**
   * Set by the first matching onActivityResult so that later ones do not schedule another
   * re-check.
   */
  private boolean resultPending;

  private HashMap<String, PermissionStatus> permissionResults =
          new HashMap<String, PermissionStatus>();

  private PermissionCallback callback;

  public static PermissionFragment newInstance(HashMap<String, PermissionStatus> result,
                                               PermissionCallback callback, int requestCode) {
    // A non-positive code is only logged; the fragment is still created and used with it.
    if(requestCode <= 0){
      Log.e("CLEasyPermission", "request code is require");
    }
    PermissionFragment fragment = new PermissionFragment();
    fragment.requestCode = requestCode;
    fragment.setPermissionResults(result);
    fragment.setCallback(callback);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    requestPendingPermissions();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results carrying this fragment's own request code trigger the delayed re-check.
    if (resultPending || requestCode != this.requestCode) {
      return;
    }
    resultPending = true;
    // re-check the permissions once the activity has settled
    getActivity().getWindow().getDecorView().postDelayed(this, 500L);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    if (requestCode != this.requestCode) {
      Log.i("CLEasyPermission", "requestCode is different, ignore");
      return;
    }
    for (int i = 0; i < permissions.length; i++) {
      Log.i("CLEasyPermission",
            "onRequestPermissionsResult return result，perm：" + permissions[i] +
            "  need perm：" + grantResults[i]);
      String perm = permissions[i];
      // The install-packages permission is judged by asking the package manager directly, not by
      // the entry in grantResults.
      if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(perm)) {
        if (PermissionUtils.canInstallPackages(getActivity().getApplicationContext())) {
          permissionResults.put(perm, PermissionStatus.GRANT);
        } else {
          permissionResults.put(perm, PermissionStatus.DENIED);
        }
      } else {
        // Permissions not yet in the map are added, and entries already present are overwritten.
        permissionResults.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ?
                PermissionStatus.GRANT : PermissionStatus.DENIED);
      }
    }
    Set<Map.Entry<String, PermissionStatus>> entries = permissionResults.entrySet();
    Log.i("CLEasyPermission", "result：");
    for (Map.Entry entry : entries) {
      Log.i("CLEasyPermission", "perm：" + entry.getKey() + "  status：" + entry.getValue());
    }
    if (callback != null) {
      callback.onPermissionsResult(permissionResults, this.requestCode);
    }
    // The fragment removes itself after the callback has run, so each instance serves a single
    // result.
    getFragmentManager().beginTransaction().remove(this).commit();
  }

  @Override
  public void run() {
    requestPendingPermissions();
  }

  public void setCallback(PermissionCallback callback) {
    this.callback = callback;
  }

  public void setPermissionResults(HashMap<String, PermissionStatus> permissionResults) {
    this.permissionResults = permissionResults;
  }

  public void attachTo(Activity activity) {
    if (activity == null) {
      throw new RuntimeException("activity is null!!");
    }

    // Fragment transactions are committed from here, so calls from any thread other than the main
    // thread are rejected.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new RuntimeException("you must request permission in main thread!!");
    }
    // The activity's class name is used as the fragment tag, so several requests from the same
    // activity share one tag.
    activity.getFragmentManager().beginTransaction().add(this, activity.getClass().getName())
            .commit();
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void requestPendingPermissions() {
    ArrayList<String> pendingPermissions = new ArrayList<String>();
    Set<Map.Entry<String, PermissionStatus>> entries = permissionResults.entrySet();
    // Only DENIED entries are requested; GRANT entries and any other status are left as they are.
    for (Map.Entry<String, PermissionStatus> entry : entries) {
      if (entry.getValue() == PermissionStatus.DENIED) {
        pendingPermissions.add(entry.getKey());
      }
    }
    for (String stat : pendingPermissions) {
      Log.i("CLEasyPermission", "need request perms：" + stat);
    }
    // With nothing left to request, the callback receives the map at once and the fragment is not
    // removed.
    if (pendingPermissions.isEmpty() && callback != null) {
      Log.i("CLEasyPermission", "no need request permission ,callback");
      callback.onPermissionsResult(permissionResults, requestCode);
      return;
    }
    String[] requestPerms = new String[pendingPermissions.size()];
    requestPerms = pendingPermissions.toArray(requestPerms);
    // When nothing is pending and no callback is set, the array is empty and no request is made.
    if (requestPerms.length != 0) {
      requestPermissions(requestPerms, requestCode);
    }
  }

}
