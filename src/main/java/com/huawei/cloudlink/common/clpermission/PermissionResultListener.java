/*
 * Listener told, for one permission, whether it was granted, along with a PermissionResult value.
 */
package com.huawei.cloudlink.common.clpermission;

public interface PermissionResultListener {

  void onPermissionResult(String permission, boolean granted, PermissionResult result);
}
