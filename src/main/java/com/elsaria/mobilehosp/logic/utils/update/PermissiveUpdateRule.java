/*
 * An update strategy that always shows the update prompt and the download dialog and installs
 * automatically, whatever the Update passed in.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class PermissiveUpdateRule extends UpdateStrategy {

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(Update b) {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return true;
    }
}
