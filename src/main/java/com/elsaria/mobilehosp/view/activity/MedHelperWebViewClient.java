/*
 * Keeps link navigation inside the help screen's web view.
 */
package com.elsaria.mobilehosp.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MedHelperWebViewClient extends WebViewClient {

    final MedHelperActivity activity;

    MedHelperWebViewClient(MedHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps every clicked link in this
        // WebView instead of another app.
        view.loadUrl(url);
        return true;
    }
}
