// Stand-in for JLog (com.jiongbull:jlog, served by no registry here): the members the app calls, logging through android.util.Log.
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

public final class JLog {

    private static final String DEFAULT_TAG = "JLog";
    private static final JLog INSTANCE = new JLog();
    private static boolean debug = true;

    private JLog() {
    }

    public static JLog init(Context context) {
        return INSTANCE;
    }

    /** In release mode only errors are written. */
    public JLog setDebug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
