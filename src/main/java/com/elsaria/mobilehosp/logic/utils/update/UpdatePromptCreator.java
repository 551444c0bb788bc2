/*
 * Builds the dialog the update plugin shows when a check finds a newer version, taking its message
 * and flags from the inherited update field. The update button dismisses the dialog and asks the
 * plugin to download. The ignore and cancel buttons hand control to listener classes that receive
 * this notifier.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

/**
 * Dialog offering the newer version found by a check; its buttons answer the update plugin.
 */
public class UpdatePromptCreator extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        // Returns null instead of a dialog when there is no live activity to attach it to.
        if (activity == null || activity.isFinishing()) {
            Log.e("UpdatePromptCreator--->", "show update dialog failed:activity was recycled or finished");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage(update.getUpdateContent());
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SafeDialogHandle.safeDismissDialog((Dialog) dialog);
                sendDownloadRequest();
            }
        });
        // Ignore is offered only for an optional update that allows ignoring. A forced update gets
        // neither ignore nor cancel.
        if (!update.isForced() && update.isIgnore()) {
            builder.setNeutralButton("忽略", new IgnoreDialogListener(this));
        }
        if (!update.isForced()) {
            builder.setNegativeButton("取消", new CancelDialogListener(this));
        }

        Dialog dialog = builder.create();
        // Back and outside touches cannot close the dialog, so for a forced update the update
        // button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
