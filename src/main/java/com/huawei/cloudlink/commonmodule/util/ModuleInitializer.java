package com.huawei.cloudlink.commonmodule.util;

import com.huawei.weLink.ViewDataRegistrar;

/**
 * Starts the SDK modules that listen for page events once the app context is ready.
 */
public final class ModuleInitializer {
    private static final ModuleInitializer INSTANCE = new ModuleInitializer();

    private ModuleInitializer() {
    }

    public static ModuleInitializer getInstance() {
        return INSTANCE;
    }

    /** Registers the view data listener (auxiliary stream coming, event 100018). */
    public void init() {
        ViewDataRegistrar.getInstance();
    }
}
