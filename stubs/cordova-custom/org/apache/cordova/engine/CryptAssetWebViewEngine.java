// Stands in for the tree's modified Cordova serving file:///android_crypt_asset/ pages: it serves them from the app's assets unchanged (nothing is decoded).
package org.apache.cordova.engine;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginManager;

import java.io.IOException;

/**
 * The system web view engine whose client answers a request for file:///android_crypt_asset/PATH with the asset
 * PATH, as Cordova reads file:///android_asset/PATH; every other request goes on as in Cordova 10. Chosen by the
 * "webview" preference of res/xml/config.xml.
 */
public class CryptAssetWebViewEngine extends SystemWebViewEngine {
    public static final String CRYPT_ASSET = "file:///android_crypt_asset/";

    public CryptAssetWebViewEngine(Context context, CordovaPreferences preferences) {
        super(context, preferences);
    }

    @Override
    public void init(CordovaWebView parentWebView, CordovaInterface cordova, Client client,
            CordovaResourceApi resourceApi, PluginManager pluginManager, NativeToJsMessageQueue nativeToJsMessageQueue) {
        super.init(parentWebView, cordova, client, resourceApi, pluginManager, nativeToJsMessageQueue);
        webView.setWebViewClient(new SystemWebViewClient(this) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return url.startsWith(CRYPT_ASSET) ? cryptAsset(url) : super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return url.startsWith(CRYPT_ASSET) ? cryptAsset(url) : super.shouldInterceptRequest(view, request);
            }
        });
    }

    /** The asset the address names (query and fragment dropped); an empty answer when there is none. */
    WebResourceResponse cryptAsset(String url) {
        Uri asset = Uri.parse("file:///android_asset/" + Uri.parse(url).getPath().substring("/android_crypt_asset/".length()));
        try {
            CordovaResourceApi.OpenForReadResult result = resourceApi.openForRead(asset, true);
            return new WebResourceResponse(result.mimeType, "UTF-8", result.inputStream);
        } catch (IOException e) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
    }
}
