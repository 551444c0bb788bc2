/*
 * Shows and hides one modal loading dialog held in a static field and shared by all callers.
 * showLoading reuses the existing dialog or builds one with the given context. dismissLoading
 * drops it, so the next show builds a fresh dialog on that caller's context.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;

public class LoadingDialogUtils {
    private static Dialog loadingDialog;

    public static void showLoading(Context context, int messageResId) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.custom_progress);
            }
            loadingDialog.setTitle("");
            loadingDialog.setContentView(R.layout.dialog_londing_progress);
            TextView tv = (TextView) loadingDialog.findViewById(R.id.textProgressMsg);
            // An empty string resource falls back to the generic waiting text. An unknown id
            // throws, the catch below handles it, and the dialog is left unshown.
            if (context.getString(messageResId) == null || context.getString(messageResId).length() == 0) {
                tv.setText(context.getString(R.string.waiting));
            } else {
                tv.setText(messageResId);
            }
            // The dialog is not cancelable, so only dismissLoading closes it.
            loadingDialog.setCancelable(false);
            // Gravity 17 is Gravity.CENTER, so the window is centered, with a light 0.1 dim behind
            // it.
            loadingDialog.getWindow().getAttributes().gravity = 17;
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.dimAmount = 0.1f;
            loadingDialog.getWindow().setAttributes(lp);
            loadingDialog.show();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public static void dismissLoading() {
        // A dialog that exists but is not showing is kept for reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
