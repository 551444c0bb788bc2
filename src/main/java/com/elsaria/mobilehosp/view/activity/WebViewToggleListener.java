/*
 * Opens the web view activity's share dialog on click, passing the activity itself and true.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 页面按钮点击事件监听器
 */
class WebViewToggleListener implements View.OnClickListener {
    private final WebViewActivity activity;

    WebViewToggleListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.showShareDialog(activity, true);
    }
}
