/*
 * Stores string, long and boolean values in one private SharedPreferences file, held statically
 * and shared by every instance. init sets the store from a given Context. Otherwise each accessor
 * first calls inspect, which opens the same file from RongRTCContext.appContext if that is set. If
 * neither has happened, the store stays null and the accessors cannot proceed.
 */
package cn.rongcloud.rtc.engine.binstack.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rongcloud.rtc.engine.context.RongRTCContext;

// SharePres 存储
public class RongRTCSessionManager {

    /**
     * Static, so one init call serves the singleton and any instance built with the public
     * constructor.
     */
    private static SharedPreferences sharedPreferences = null;

    private final static String RONGRTC_SETTIONS = "RONGRTC_SETTIONS";// 保存的文件名
    private final String TAG = "RongRTCSessionManager"; // 自定义日志 TAG

    public static final String SNIFFER_TIME = "SNIFFER_TIME";// Sniffer 上次执行时间
    public static final String SNIFFER_RESULT = "SNIFFER_RESULT";// 上一次SNIFFER执行结果
    public static final String CMP_TIME = "CMP_TIME";// Cmp 上次执行时间
    public static final String CMP_RESULT = "CMP_RESULT";// 上一次Cmp执行结果



    private static final RongRTCSessionManager sessionManager = new RongRTCSessionManager();

    public static RongRTCSessionManager getInstance() {
        return sessionManager;
    }

    public RongRTCSessionManager() {
    }

    /**
     * 初始化存储
     *
     * @param context
     */
    public static void init(Context context) {
        // Mode 0 opens the file as private; calling this again replaces the store with the file
        // for the new context.
        sharedPreferences = context.getSharedPreferences(RONGRTC_SETTIONS, 0);//MODE_PRIVATE

    }

    /**
     * Sharedpreferences检查和初始化
     */
    private void inspect() {
        // Only fills in a missing store and never replaces one already set by init.
        if (sharedPreferences == null) {
            //检查RongRTCContext中的应用程序上下文
            if (RongRTCContext.appContext != null) {
                sharedPreferences = RongRTCContext.appContext.getSharedPreferences(RONGRTC_SETTIONS, 0);//MODE_PRIVATE
            }
        }
    }

    /**
     * 获取对应key的值
     *
     * @param key
     * @return
     */
    public Boolean getBoolean(String key) {
        inspect();
        // Missing keys return the defaults: false here, 0 for longs, and an empty string for
        // strings.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 获取对应key的值
     *
     * @param key
     * @return
     */
    public Long getLong(String key) {
        inspect();
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * 获取对应key的值
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        inspect();
        // The value is read twice, once for this log line and once for the return.
        FinLog.i(TAG, "getString with key == " + key + "  &result == " + sharedPreferences.getString(key, ""));
        return sharedPreferences.getString(key, "");
    }

    /**
     * 存储指定的key/value对
     *
     * @param key
     * @param value
     * @return
     */
    public String put(String key, String value) {
        inspect();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its result is ignored; the method returns its argument
        // either way.
        editor.commit();
        return value;
    }

    /**
     * 存储指定的key/value对
     *
     * @param key
     * @param value
     * @return
     */
    public long put(String key, Long value) {
        inspect();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The Long is unboxed here, so a null value throws before anything is written.
        editor.putLong(key, value);
        editor.commit();
        return value;
    }

    /**
     * 存储指定的key/value对
     *
     * @param key
     * @param value
     * @return
     */
    public boolean put(String key, Boolean value) {
        inspect();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return value;
    }
}
