/*
 * Static wrappers that save and read strings, ints and booleans in private SharedPreferences files
 * chosen by file name. Every call goes through getPreferences, which resolves the application
 * context again each time. When no context is available, reads return the caller's default and
 * saves only log a debug line and drop the value. Saves use commit, so the write finishes on the
 * calling thread before the method returns.
 */
package com.huawei.weLink.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;

/**
 * 将需要保存的一些配置信息保存在SharedPreferences中。
 */
public class PreferenceUtil {

    /**
     * Overwritten on every getPreferences call, so it only holds the context most recently
     * resolved.
     */
    private static Context appContext;

    /**
     * 保存一个字符串的配置
     *
     * @param fileName
     * @param key
     * @param value
     */
    @SuppressLint("InlinedApi")
    public static void saveString(String fileName, String key, String value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // commit writes to storage before returning, so a read right after this sees the new
            // value, at the cost of blocking the calling thread.
            editor.commit();
        } else {
            LogUI.d("[Method:save] ——> the context is null");
        }
    }

    /**
     * 读取一个boolean的配置
     *
     * @param fileName
     * @param key
     * @param defaultValue
     * @return
     */
    @SuppressLint("InlinedApi")
    public static boolean readBoolean(String fileName, String key, boolean defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            // The default is also returned when the key is absent. A key stored with another type
            // makes SharedPreferences throw ClassCastException, and that is not caught here.
            return sp.getBoolean(key, defaultValue);
        } else {
            LogUI.d("[Method:read] ——> the context is null");
        }
        return defaultValue;
    }

    /**
     * 读取一个Int的配置
     *
     * @param fileName
     * @param key
     * @param defaultValue
     * @return
     */
    @SuppressLint("InlinedApi")
    public static int readInt(String fileName, String key, int defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            return sp.getInt(key, defaultValue);
        } else {
            LogUI.d("[Method:read] ——> the context is null");
        }
        return defaultValue;
    }

    /**
     * 保存一个Int的配置
     *
     * @param fileName
     * @param key
     * @param value
     */
    @SuppressLint("InlinedApi")
    public static void saveInt(String fileName, String key, int value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            editor.commit();
        } else {
            LogUI.d("[Method:save] ——> the context is null");
        }
    }

    /**
     * 读取一个字符串的配置
     *
     * @param fileName
     * @param key
     * @param defaultValue
     * @return
     */
    @SuppressLint("InlinedApi")
    public static String readString(String fileName, String key, String defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            // A stored null or a missing key both give defaultValue; LanguageUtil relies on this
            // with "" as its default.
            return sp.getString(key, defaultValue);
        } else {
            LogUI.d("[Method:read] ——> the context is null");
        }
        return defaultValue;
    }

    /**
     * 保存一个boolean的配置
     *
     * @param fileName
     * @param key
     * @param value
     */
    @SuppressLint("InlinedApi")
    public static void saveBoolean(String fileName, String key, boolean value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } else {
            LogUI.d("[Method:save] ——> the context is null");
        }
    }

    @SuppressLint("InlinedApi")
    public static SharedPreferences getPreferences(String fileName) {
        // The Application's own context is preferred, with ApplicationManager.getAppContext() as
        // the fallback. The result is null only when neither is available.
        appContext = ApplicationManager.getApplication() != null ? ApplicationManager.getApplication().getApplicationContext() : ApplicationManager.getAppContext();
        if (appContext != null) {
            // MODE_PRIVATE keeps the file readable only by this app, and the same file name always
            // maps to the same preferences file.
            return appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }
}
