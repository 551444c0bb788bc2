// Plain stand-in for the closed ShareSDK framework entry point: only the member the app calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
