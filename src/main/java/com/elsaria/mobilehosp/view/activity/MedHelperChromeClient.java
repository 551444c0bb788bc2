/*
 * Drives the help page's progress bar from the web view's load progress.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MedHelperChromeClient extends WebChromeClient {

    final MedHelperActivity activity;

    MedHelperChromeClient(MedHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress 0 marks a new load, so a hidden bar is shown again.
        if (newProgress == 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setProgress(newProgress);
        // postInvalidate asks for a redraw and can be called from any thread.
        activity.progressBar.postInvalidate();
        if (newProgress == 100) {
            // At 100 the bar is hidden until the next load reports 0.
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
