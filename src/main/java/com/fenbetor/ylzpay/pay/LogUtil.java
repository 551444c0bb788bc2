/*
 * Logs text in pieces of at most 3000 characters, so each piece fits in one log entry. verbose
 * sends debug-level pieces, and only in test mode.
 */
package com.fenbetor.ylzpay.pay;

import android.util.Log;

public class LogUtil {

    public static void verbose(String log) {
        if (PayConfig.unionTestMode)
            logChunked(1, "SamplePay", log);
    }

    public static void logChunked(int priority, String TAG, String content) {
        // Trimming first means null content throws, and an empty or whitespace-only string logs
        // nothing.
        content = content.trim();

        int index = 0;
        int maxLength = 3000;
        String sub;
        while (index < content.length()) {
            // java的字符不允许指定超过总的长度end
            if (content.length() <= index + maxLength) {
                sub = content.substring(index);
            } else if (index + maxLength > content.length()) {
                sub = content.substring(index, content.length());
            } else {
                sub = content.substring(index, index + maxLength);
            }

            index += maxLength;


            // Priorities 0 to 4 map to verbose, debug, info, warn and error; any other value logs
            // nothing. Each piece is trimmed again, so whitespace at a split point is lost.
            switch (priority) {
                case 0:
                    Log.v(TAG, sub.trim());
                    break;
                case 1:
                    Log.d(TAG, sub.trim());
                    break;
                case 2:
                    Log.i(TAG, sub.trim());
                    break;
                case 3:
                    Log.w(TAG, sub.trim());
                    break;
                case 4:
                    Log.e(TAG, sub.trim());
                    break;
            }
        }
    }

}
