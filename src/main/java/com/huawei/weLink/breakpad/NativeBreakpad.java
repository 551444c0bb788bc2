/*
 * Loads the native crash-dump library once, when the class initializes, and records in a flag
 * whether that load worked; initialize passes a dump directory to native code only after a
 * successful load.
 */
package com.huawei.weLink.breakpad;

import android.text.TextUtils;

import com.huawei.ecs.mtk.log.LogUI;

public class NativeBreakpad {

    static boolean loaded;

    static {
        try {
            System.loadLibrary("breakpad");
            loaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            loaded = false;
            LogUI.e(" NativeBreakpad fail to load breakpad");
        }
    }
    
    public static boolean initialize(String dumpFileDir) {
        if (TextUtils.isEmpty(dumpFileDir)) {
            LogUI.e("NativeBreakpad dumpFileDir can not be empty");
            return false;
        }
        
        return loaded && nativeInit(dumpFileDir) > 0;
    }

    private static native int nativeInit(String dumpFileDir);
}
