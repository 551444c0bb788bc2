// Stand-in for the old WeChat SDK (closed billing SDK): no WeChat app is present, so no request is sent and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** The last request handed to sendReq, for tests to read. */
    public static PayReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastRequest = req;
                return false;
            }
        };
    }
}
