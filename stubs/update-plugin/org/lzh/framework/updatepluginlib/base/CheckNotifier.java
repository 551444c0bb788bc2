// Stand-in for UpdatePlugin's base.CheckNotifier: the dialog offering a newer version, and its answers.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    public Update update;
    protected UpdateBuilder builder;

    public final void setUpdate(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public final void sendDownloadRequest() {
        builder.download(update);
    }

    /**
     * Cancelling does nothing in this stub, while in UpdatePlugin the cancel is passed on to the
     * update run's check callback.
     */
    public final void sendUserCancel() {
    }

    public final void sendUserIgnore() {
        builder.ignore(update);
    }
}
