/*
 * Makes the back key step back through the payment page history. Once the page cannot go back, the
 * key is not consumed and the activity handles it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.KeyEvent;
import android.view.View;

class PayWebViewKeyListener implements View.OnKeyListener {

	final PayWebViewActivity payWebViewActivity;

	PayWebViewKeyListener(PayWebViewActivity activity) {
		payWebViewActivity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && payWebViewActivity.webView.canGoBack()) {
			// Navigation happens on key down, but the key up is consumed too.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				payWebViewActivity.webView.goBack();
			}
			return true;
		}
		return false;
	}
}
