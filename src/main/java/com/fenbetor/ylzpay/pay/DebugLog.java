/*
 * Writes verbose logs under tag samplePay only when PayConfig.unionTestMode is on; a null message
 * becomes an empty one.
 */
package com.fenbetor.ylzpay.pay;

import android.util.Log;

public class DebugLog {

    public static void verbose(String log) {
        if(PayConfig.unionTestMode) {
            if(log != null)
                Log.v("samplePay", log);
            else
                Log.v("samplePay", "");
        }
    }
}
