/*
 * Watches page loads in the payment web view. When a finished URL contains one of three result
 * markers, it swaps the close button for the OK button, and it keeps every link loading inside
 * this view.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载监听
 */
class PayWebViewClient extends WebViewClient {
    PayWebViewClient(PayOrderABCActivity activity){
        this.activity = activity;
    }

    private final PayOrderABCActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (url.contains("result") || url.contains("CustomerPage") || url.contains("MerchantFailure")) {
            activity.textClose.setVisibility(View.GONE);
            activity.textOk.setVisibility(View.VISIBLE);
        }

        int contentHeight = activity.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使webView继续跳转
        view.loadUrl(url);
        // Returning true after loading the URL here keeps navigation inside this web view.
        return true;
    }
}
