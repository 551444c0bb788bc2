/*
 * Reads and writes string and boolean values in one private SharedPreferences file, fetched from
 * the application singleton on every call. A single instance is created when the class loads and
 * is returned by getInstance. Each operation catches its own exceptions: a failed write is lost
 * silently, and a failed read returns the caller's default.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * SharedPreferences 帮助类
 */

public class PreferenceHelper {

    private static PreferenceHelper instance = new PreferenceHelper();

    /**
     * instance is set at class load, so the synchronized initInstance only runs as a fallback when
     * it is null.
     */
    public static PreferenceHelper getInstance() {
        if (instance == null)
            initInstance();
        return instance;
    }

    /**
     * The preferences are looked up on each call, not cached, so the application object must exist
     * before any read or write.
     */
    private SharedPreferences getPreferences() {
        return ThisApp.getInstance()
                .getSharedPreferences("souyue", Context.MODE_PRIVATE);
    }

    private static synchronized void initInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
    }

    public void putString(String key, String value) {
        try {

            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(key, value);
                // commit writes synchronously on the calling thread; its success result is not
                // checked.
                edit.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key, String defValue) {
        String result = defValue;
        try {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                // A missing key gives defValue. A key stored as another type throws
                // ClassCastException, which is caught below, so defValue is returned.
                result = preferences.getString(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean getBoolean(String key, boolean defValue) {
        boolean result = defValue;
        try {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                result = preferences.getBoolean(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void putBoolean(String key, boolean value) {
        try {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean(key, value);
                edit.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
