// Stand-in for okhttputils (com.zhy:okhttputils 2.x, served by no registry here): the members the app calls, over okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** Results reach the callbacks on the main thread, as on a device. */
    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }
}
