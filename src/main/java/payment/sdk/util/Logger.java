/*
 * Debug logging that can be switched off by clearing enabled.
 */
package payment.sdk.util;

import android.util.Log;

public class Logger {

	public static boolean enabled = true;

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}
}
