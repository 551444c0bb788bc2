// Stand-in for UpdatePlugin's base.InstallNotifier: the dialog offering to install a downloaded update.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class InstallNotifier {
    public Update update;
    protected UpdateBuilder builder;

    public final void setUpdate(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public final void sendToInstall() {
        builder.install(update);
    }

    public final void sendUserCancel() {
    }

    public final void sendCheckIgnore() {
        builder.ignore(update);
    }
}
