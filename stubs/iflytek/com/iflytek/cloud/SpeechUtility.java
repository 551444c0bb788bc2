// Stand-in for the iFlytek MSC SDK (closed, cloud speech service): holds the init parameters only.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility instance;
    final Context context;
    final String params;

    SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        instance = new SpeechUtility(context.getApplicationContext(), params);
        return instance;
    }

    public static SpeechUtility getUtility() {
        return instance;
    }
}
