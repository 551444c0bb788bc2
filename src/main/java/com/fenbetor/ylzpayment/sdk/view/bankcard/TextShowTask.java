/*
 * Sets the loading dialog's message text and then shows the dialog; null or empty text clears the
 * view instead.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 显示加载Text文本的Task的描述
 */
class TextShowTask implements Runnable {
    final LoadingDialog owner;
    final String text;
    TextShowTask(LoadingDialog owner, String text){
        this.owner = owner;
        this.text = text;
    }
    @Override
    public void run() {
        try {
            // With no message view, the text is skipped but the dialog is still shown.
            if (owner.messageView != null) {
                if (!TextUtils.isEmpty(text)) {
                    owner.messageView.setText(text);
                } else {
                    owner.messageView.setText("");
                }
            }
            // Any exception from setText or show is caught, so run always returns normally.
            owner.show();
        } catch (Exception e) {

        }
    }
}
