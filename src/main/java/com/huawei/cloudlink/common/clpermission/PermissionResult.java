package com.huawei.cloudlink.common.clpermission;

/**
 * Outcome of one permission reported to a PermissionResultListener.
 */
public enum PermissionResult {
  GRANTED,
  DENIED
}
