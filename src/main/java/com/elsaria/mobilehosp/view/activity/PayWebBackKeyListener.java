/*
 * Makes the back key step back through the payment web view's history, as long as there is a
 * previous page.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 网页返回上一页
 */
class PayWebBackKeyListener implements View.OnKeyListener {
    PayWebBackKeyListener(PayOrderABCActivity activity){
        this.activity = activity;
    }

    private final PayOrderABCActivity activity;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
            if (activity.webView.canGoBack()) { // 网页可以后退时返回上一页
                // Both key down and key up return true, but only key down navigates, so each press
                // goes back exactly one page.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.webView.goBack();   //后退
                }
                return true;    //已处理
            }
        }
        return false;
    }
}
