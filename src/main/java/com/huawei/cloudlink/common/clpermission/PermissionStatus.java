package com.huawei.cloudlink.common.clpermission;

/**
 * State of one runtime permission in a request's result map.
 */
public enum PermissionStatus {
  GRANT,
  DENIED
}
