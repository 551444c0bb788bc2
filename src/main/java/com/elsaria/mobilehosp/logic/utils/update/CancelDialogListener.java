/*
 * Handles the cancel button of an update prompt: it reports the cancel to the owning
 * UpdatePromptCreator, then closes the dialog through the library's guarded dismiss helper.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final UpdatePromptCreator creator;

    CancelDialogListener(UpdatePromptCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        creator.sendUserCancel();
        SafeDialogHandle.safeDismissDialog((Dialog) dialog);
    }

}
