// Stand-in for the ICBC e-pay SDK (closed billing SDK): no ICBC app is present, so a request pays nothing.
package com.icbc.paysdk;

import android.content.Context;

import com.icbc.paysdk.model.PayReq;

public class ICBCAPI {

    /** The last request handed to sendReq, for tests to read. */
    public static PayReq lastRequest;

    public void sendReq(Context context, PayReq req) {
        lastRequest = req;
    }
}
