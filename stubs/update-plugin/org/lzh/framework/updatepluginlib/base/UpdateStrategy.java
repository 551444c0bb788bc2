// Stand-in for UpdatePlugin's base.UpdateStrategy: which dialogs an update run shows.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {
    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isAutoInstall();

    public abstract boolean isShowDownloadDialog();
}
