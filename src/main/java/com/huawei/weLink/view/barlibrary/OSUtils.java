package com.huawei.weLink.view.barlibrary;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Recognises the vendor ROMs whose status bar needs its own handling, from system properties.
 */
public final class OSUtils {
    private OSUtils() {
    }

    private static String property(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** MIUI version code 4 or later means MIUI 6 or later. */
    public static boolean isMIUI6Later() {
        String code = property("ro.miui.ui.version.code");
        try {
            return !TextUtils.isEmpty(code) && Integer.parseInt(code.trim()) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEMUI3_1() {
        String emui = property("ro.build.version.emui");
        return "EmotionUI_3.1".equals(emui) || emui.contains("EmotionUI 3.1");
    }

    /** Flyme 4 or later, read from the display id ("Flyme OS 4.x" or "Flyme 5.x"). */
    public static boolean isFlymeOS4Later() {
        String display = property("ro.build.display.id");
        if (!display.toLowerCase(java.util.Locale.ENGLISH).contains("flyme")) {
            return false;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.").matcher(display);
        return m.find() && Integer.parseInt(m.group(1)) >= 4;
    }
}
