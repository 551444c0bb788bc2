package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.c_2;

class InstallNowListener implements DialogInterface.OnClickListener {

    final InstallDialogCreator creator;

    InstallNowListener(InstallDialogCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!creator.b.f()) {
            c_2.a((Dialog) dialog);
        }
        creator.b();
    }
}
