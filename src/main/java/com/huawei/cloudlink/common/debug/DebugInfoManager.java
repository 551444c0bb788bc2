/*
 * One shared instance records debugger key/value pairs, logging each pair and keeping only the
 * latest value per key.
 */
package com.huawei.cloudlink.common.debug;

import com.huawei.ecs.mtk.log.LogUI;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the debugger values the page answers with (responseDebuggerInfo), latest per key.
 */
public final class DebugInfoManager {
    private static final DebugInfoManager INSTANCE = new DebugInfoManager();

    /**
     * LinkedHashMap keeps keys in first-insertion order; putting an existing key replaces its
     * value without moving it.
     */
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    private DebugInfoManager() {
    }

    public static DebugInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that calls from different threads never write the map at the same time.
     */
    public synchronized void handleDebuggerInfo(String key, String value) {
        LogUI.i("debugger info " + key + " = " + value);
        values.put(key, value);
    }
}
