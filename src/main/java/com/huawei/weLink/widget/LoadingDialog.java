package com.huawei.weLink.widget;

import android.app.Dialog;

/**
 * The one loading indicator of the picker screens.
 */
public final class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog dialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    /** Closes the indicator if one is showing. */
    public synchronized void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
