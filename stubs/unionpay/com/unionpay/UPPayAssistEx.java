// Stand-in for the UnionPay payment control (closed billing SDK): no control is installed, so nothing is paid.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** The last transaction number and mode handed to startPay, for tests to read. */
    public static String lastTn;
    public static String lastMode;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        lastTn = tn;
        lastMode = mode;
        return PLUGIN_NOT_FOUND;
    }
}
