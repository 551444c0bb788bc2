// Stand-in for UpdatePlugin's base.CheckWorker: fetches the update description for a check.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.CheckEntity;

public abstract class CheckWorker {

    /** Returns the server's reply, handed to the configured UpdateParser. */
    protected abstract String check(CheckEntity entity) throws Exception;

    public final String runCheck(CheckEntity entity) throws Exception {
        return check(entity);
    }
}
