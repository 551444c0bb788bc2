/*
 * Makes the back key step back through the web view's history before it leaves the screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.KeyEvent;
import android.view.View;

class MedHelperKeyListener implements View.OnKeyListener {

    final MedHelperActivity activity;

    MedHelperKeyListener(MedHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a back key with history is handled; without history, false lets the activity handle
        // back as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.webView.goBack();
            }
            // Both key-down and key-up are consumed, but only key-down navigates, so one press
            // goes back one page.
            return true;
        }
        return false;
    }
}
