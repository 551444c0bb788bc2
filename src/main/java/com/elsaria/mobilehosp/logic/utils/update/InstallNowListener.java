/*
 * Starts installation through the creator when the install-now button of the install dialog is
 * pressed.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

class InstallNowListener implements DialogInterface.OnClickListener {

    final InstallDialogCreator creator;

    InstallNowListener(InstallDialogCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For a forced update the dialog is left open, so it stays on screen while installation
        // starts.
        if (!creator.update.isForced()) {
            SafeDialogHandle.safeDismissDialog((Dialog) dialog);
        }
        creator.sendToInstall();
    }
}
