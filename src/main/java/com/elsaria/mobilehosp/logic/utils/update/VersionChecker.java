/*
 * Asks the server for the latest Android app version and returns the response text as the check
 * result. It builds a GetAppVersion request, posts it synchronously as the requestData form field,
 * and decrypts the body with the app id when one is set.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import android.util.Base64;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.CryptoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class VersionChecker extends CheckWorker {

    @Override
    protected String check(CheckEntity a) {
        // Stays empty if the request or the decryption fails, so the caller gets an empty string
        // instead of an exception.
        String res = "";
        Map<String, Object> params = new HashMap<>();
        params.put("type", "android");
        params.put("appno", "001");
        RequestBase reqBase = ThisApp.createRequest("GetAppVersion", params);
        try {
            Response response = OkHttpUtils
                    .post()
                    .url(ThisApp.serverUrl)
                    .addParams("requestData", reqBase.toString())
                    .build()
                    .execute();
            // Without an app id the response is plain text; otherwise it is Base64 encoded and encrypted.
            if (ThisApp.appId.isEmpty()) {
                res = response.body().string();
            } else {
                CryptoUtils cryptoUtils = new CryptoUtils(ThisApp.appId);
                try {
                    // The body is Base64-decoded before decryption, and the decrypted bytes are
                    // turned into text with the platform default charset.
                    res = new String(cryptoUtils.decrypt(Base64.decode(response.body().string(), Base64.DEFAULT)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        JLog.e("--->>" + res);
        return res;
    }

    private static OkHttpClient httpClient = new OkHttpClient();
}
