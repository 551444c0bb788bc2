/*
 * Forwards a rationale dialog's button click to a RationaleListener as onPositive or onNegative,
 * passing the request code held in the dialog's parameters.
 */
package com.huawei.cloudlink.common.clpermission;

import android.content.DialogInterface;

class RationaleClickListener implements DialogInterface.OnClickListener {

  private DialogParams params;
  private PermissionRationale.RationaleListener listener;

  RationaleClickListener(RationaleDialogFragment fragment,
                                     DialogParams params,
                                     PermissionRationale.RationaleListener listener) {
    this.params = params;
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int requestCode = params.requestCode;
    // Any button other than the positive one counts as negative; with no listener set, the click
    // is dropped.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      if (listener != null) {
        listener.onPositive(requestCode);
      }
    } else {
      if (listener != null) {
        listener.onNegative(requestCode);
      }
    }
  }
}
