/*
 * Finishes the web view activity when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class WebViewCloseListener implements View.OnClickListener {
    private final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
