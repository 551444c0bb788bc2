// Stand-in for UpdatePlugin's UpdateConfig: the app-wide defaults (check url, reply parser) of every update run.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

public final class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();
    private String url;
    private UpdateParser updateParser;

    public static UpdateConfig getConfig() {
        ActivityManager.get().registerSelf();
        return CONFIG;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }
}
