// Stand-in for okhttputils' RequestCall: runs the built request now (execute()) or in the background (execute(callback)).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null field value goes out as an empty string here, unlike okhttp3's
            // FormBody.Builder, which throws on a null value.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        request = new Request.Builder().url(url).post(form.build()).build();
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    private Call newCall() {
        OkHttpClient client = OkHttpUtils.client();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        return client.newCall(request);
    }

    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Only parseNetworkResponse, onResponse and onError are ever called here; okhttputils'
     * Callback also gets onBefore and onAfter around each request.
     */
    public <T> void execute(final Callback<T> callback) {
        final Call call = newCall();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(c, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    OkHttpUtils.runOnMain(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(c, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
