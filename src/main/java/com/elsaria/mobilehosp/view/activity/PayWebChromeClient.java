/*
 * Mirrors page load progress on the payment screen's progress bar, showing the bar when loading
 * starts at 0 and hiding it at 100.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页呈现监听
 */
class PayWebChromeClient extends WebChromeClient {
    PayWebChromeClient(PayOrderABCActivity activity){
        this.activity = activity;
    }

    private final PayOrderABCActivity activity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (newProgress == 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        activity.progressBar.setProgress(newProgress);
        // postInvalidate requests a redraw and also works when called off the UI thread.
        activity.progressBar.postInvalidate();

        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
