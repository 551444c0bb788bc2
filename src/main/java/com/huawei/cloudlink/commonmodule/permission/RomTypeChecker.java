package com.huawei.cloudlink.commonmodule.permission;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the vendor ROMs apart whose overlay permission lives in their own settings: A is Huawei
 * EMUI, B is Xiaomi MIUI, C is Meizu Flyme, D is Oppo ColorOS.
 */
public final class RomTypeChecker {
    private RomTypeChecker() {
    }

    private static boolean maker(String name) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        return m.contains(name);
    }

    public static boolean isRomA() {
        return maker("huawei") || maker("honor");
    }

    public static boolean isRomB() {
        return maker("xiaomi");
    }

    public static boolean isRomC() {
        return maker("meizu");
    }

    public static boolean isRomD() {
        return maker("oppo");
    }

    /** ROMs that keep the process alive while the installer runs, so the app need not exit. */
    public static boolean isSpecialRom() {
        return isRomA();
    }

    /** Keeping the meeting alive with a foreground service is supported on EMUI. */
    public static boolean isKeepAliveSupported() {
        return isRomA();
    }
}
