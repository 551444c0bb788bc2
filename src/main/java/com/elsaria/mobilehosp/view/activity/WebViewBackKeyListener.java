/*
 * Lets the back key walk back through the web history, acting on key release. While history
 * remains, both press and release are consumed; otherwise the key falls through to the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {

	final WebViewActivity webViewActivity;

	WebViewBackKeyListener(WebViewActivity activity) {
		webViewActivity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewActivity.webView.canGoBack()) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				webViewActivity.webView.goBack();
			}
			return true;
		}
		return false;
	}
}
