/*
 * Routes the back key (code 4) on the bind-card dialog to the view's handleBack and consumes it;
 * other keys return false so default handling runs.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ViewBackKeyListener implements DialogInterface.OnKeyListener {
    final BindCardView bindCardView;

    ViewBackKeyListener(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return false;
        }
        this.bindCardView.handleBack();
        return true;
    }
}
