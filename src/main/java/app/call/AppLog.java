/*
 * Gates Android logging behind one static flag: each method forwards its tag and message to the
 * matching android.util.Log level only while enabled is true, and otherwise returns 0 without
 * logging.
 */
package app.call;

import android.util.Log;

public class AppLog {
    /**
     * Defaults to false, and while it is false every method below returns 0 and writes nothing.
     */
    private static boolean enabled;

    public static int verbose(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.v(tag, msg);
    }

    public static int debug(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int warn(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.w(tag, msg);
    }

    public static int error(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.e(tag, msg);
    }
}
