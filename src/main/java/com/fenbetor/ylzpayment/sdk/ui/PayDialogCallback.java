/*
 * Defers a request until the user confirms a ConfirmDialog: the constructor stores the four
 * strings, and onConfirm passes them unchanged, in the same order, to startRequest on the
 * listener's activity.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import com.fenbetor.ylzpayment.sdk.view.bankcard.ConfirmDialog;

class PayDialogCallback implements ConfirmDialog.ConfirmCancelListener {
    final DefaultAccountClickListener clickListener;
    final String activity;
    final String title;
    final String rightTitle;
    final String detail;

    PayDialogCallback(DefaultAccountClickListener defaultAccountClickListener, String activity, String title, String rightTitle, String detail) {
        clickListener = defaultAccountClickListener;
        this.activity = activity;
        this.title = title;
        this.rightTitle = rightTitle;
        this.detail = detail;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        clickListener.activity.startRequest(activity, title, rightTitle, detail);
    }
}
