/*
 * Base for the bank-card dialogs. Each instance gets its own LoadingDialog and ImageLoader on the
 * same context, an empty onFinished hook, and a long-toast helper.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.app.Dialog;
import android.content.Context;

import payment.sdk.util.ImageLoader;
import payment.sdk.util.ToastUtil;

public class BaseDialog extends Dialog {

    protected LoadingDialog progress;
    ImageLoader helper;

    public BaseDialog(Context context) {
        super(context);
        this.progress = new LoadingDialog(context);
        this.helper = new ImageLoader(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.progress = new LoadingDialog(context);
        this.helper = new ImageLoader(context);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onFinished() {
    }

    public void showToast(String message) {
        ToastUtil.showLongToast(this.getContext(), message);
    }
}
