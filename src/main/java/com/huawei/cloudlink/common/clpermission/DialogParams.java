/*
 * Carries the button texts, rationale message, theme, request code and permission list of a
 * permission rationale dialog. toBundle and the Bundle constructor move these values into and out
 * of a Bundle under fixed string keys, so they can be stored as fragment arguments and read back
 * after the fragment is recreated. createDialog then builds a non-cancelable AlertDialog from
 * them. A key missing from the Bundle yields null for strings and arrays and 0 for ints.
 */
package com.huawei.cloudlink.common.clpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

class DialogParams {

  String positiveText;

  String negativeText;

  String rationaleMessage;

  int theme;

  int requestCode;

  String[] permissions;

  DialogParams(String positiveText, String negativeText, String rationaleMessage, int theme,
                              int requestCode, String[] permissions) {
    this.positiveText = positiveText;
    this.negativeText = negativeText;
    this.rationaleMessage = rationaleMessage;
    this.theme = theme;
    this.requestCode = requestCode;
    this.permissions = permissions;
  }

  /**
   * Every key written here must match the key the Bundle constructor reads, or that value comes
   * back as null or 0.
   */
  Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("positiveButton", positiveText);
    bundle.putString("negativeButton", negativeText);
    bundle.putString("rationaleMsg", rationaleMessage);
    bundle.putInt("theme", theme);
    bundle.putInt("requestCode", requestCode);
    bundle.putStringArray("permissions", permissions);
    return bundle;
  }

  DialogParams(Bundle bundle) {
    positiveText = bundle.getString("positiveButton");
    negativeText = bundle.getString("negativeButton");
    rationaleMessage = bundle.getString("rationaleMsg");
    theme = bundle.getInt("theme");
    requestCode = bundle.getInt("requestCode");
    permissions = bundle.getStringArray("permissions");
  }

  AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {
    // A theme of 0 or below, including the 0 read back when the key is absent, falls back to the
    // context's default dialog theme.
    AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(context, theme) :
            new AlertDialog.Builder(context);
    // Both buttons share one listener, which tells them apart by its which argument;
    // setCancelable(false) stops back presses and outside taps from closing the dialog without a
    // choice.
    return builder.setCancelable(false)
            .setPositiveButton(positiveText, listener)
            .setNegativeButton(negativeText, listener)
            .setMessage(rationaleMessage)
            .create();
  }
}
