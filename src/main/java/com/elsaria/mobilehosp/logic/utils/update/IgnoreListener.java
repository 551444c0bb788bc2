/*
 * Handles the ignore button of the install dialog: it calls the creator's sendCheckIgnore, then
 * closes the dialog through the library's guarded dismiss helper.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

class IgnoreListener implements DialogInterface.OnClickListener {

    final InstallDialogCreator creator;

    IgnoreListener(InstallDialogCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        creator.sendCheckIgnore();
        SafeDialogHandle.safeDismissDialog((Dialog) dialog);
    }
}
