/*
 * Builds the install prompt for the pending update held by this creator. Each button gets a
 * listener that calls back into this creator, and the dialog can't be dismissed by back press or
 * outside touch.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

public class InstallDialogCreator extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        // Returns null instead of building on a finished activity, so no dialog is shown.
        if (activity == null || activity.isFinishing()) {
            Log.e("DownDialogCreator--->", "show install dialog failed:activity was recycled or finished");
            return null;
        }

        String content = update.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("安装");
        builder.setMessage(content);
        builder.setPositiveButton("立即安装", new InstallNowListener(this));
        // Ignore appears only for optional updates that allow ignoring, and cancel appears for
        // every optional update, so a forced update offers install alone.
        if (!update.isForced() && update.isIgnore()) {
            builder.setNeutralButton("忽略", new IgnoreListener(this));
        }
        if (!update.isForced()) {
            builder.setNegativeButton("取消", new CancelListener(this));
        }

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
