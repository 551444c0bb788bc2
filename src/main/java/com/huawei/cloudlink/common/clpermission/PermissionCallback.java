/*
 * Receives each permission's resulting status, keyed by permission name, together with the request
 * code it was asked under.
 */
package com.huawei.cloudlink.common.clpermission;

import java.util.Map;

public interface PermissionCallback {

  void onPermissionsResult(Map<String, PermissionStatus> permissions, int requestCode);
}
