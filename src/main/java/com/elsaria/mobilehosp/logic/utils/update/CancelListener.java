/*
 * Handles the cancel button of the install dialog built by InstallDialogCreator: it reports the
 * user's cancel to that creator, then closes the dialog through the library's guarded dismiss
 * helper.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

class CancelListener implements DialogInterface.OnClickListener {

    final InstallDialogCreator creator;

    CancelListener(InstallDialogCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        creator.sendUserCancel();
        SafeDialogHandle.safeDismissDialog((Dialog) dialog);
    }
}
