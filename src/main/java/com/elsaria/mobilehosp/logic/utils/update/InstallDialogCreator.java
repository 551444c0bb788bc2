package com.elsaria.mobilehosp.logic.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.m;
import android.util.Log;

import org.lzh.framework.updatepluginlib.a.p;

public class InstallDialogCreator extends p {

    @Override
    public Dialog a(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            Log.e("DownDialogCreator--->", "show install dialog failed:activity was recycled or finished");
            return null;
        }

        String content = b.b();
        m.a_2 builder = new m.a_2(activity);
        builder.b("安装");
        builder.a(content);
        builder.c("立即安装", new InstallNowListener(this));
        if (!b.f() && b.g()) {
            builder.b("忽略", new IgnoreListener(this));
        }
        if (!b.f()) {
            builder.a("取消", new CancelListener(this));
        }

        Dialog dialog = builder.a();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
