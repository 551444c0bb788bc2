package com.huawei.cloudlink.common.clpermission;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/**
 * Permission groups the SDK tracks between starts.
 */
public final class PermissionConstants {

  private PermissionConstants() {
  }

  public static final class Groups {
    /** The runtime permissions the meeting needs; their grant state is stored on every start. */
    public static final List<String> APP_PERMISSIONS = Arrays.asList(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private Groups() {
    }
  }
}
