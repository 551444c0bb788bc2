package com.elsaria.mobilehosp.net.callback;

import android.util.Base64;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.CryptoUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * The server's replies are Base64 of DES-encrypted text keyed by ThisApp.appId (plain text when
 * appId is empty), decrypted here the way VersionChecker does before onResponse sees them.
 */
public abstract class DecryptedStringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        String body = response.body().string();
        if (ThisApp.appId.isEmpty()) {
            return body;
        }
        CryptoUtils cryptoUtils = new CryptoUtils(ThisApp.appId);
        return new String(cryptoUtils.decrypt(Base64.decode(body, Base64.DEFAULT)), "UTF-8");
    }
}
