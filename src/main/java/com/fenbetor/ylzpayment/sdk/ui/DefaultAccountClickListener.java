/*
 * Handles a tap on a linked account. It reads the account's name, phone, id number and card
 * number, then opens a confirm dialog asking whether to make this account the main one. Those
 * values go to a PayDialogCallback, which acts on the user's answer.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.fenbetor.ylzpayment.sdk.bean.account.OnlineUserLink;
import com.fenbetor.ylzpayment.sdk.view.bankcard.ConfirmDialog;
import payment.sdk.util.ParamUtils;

class DefaultAccountClickListener implements View.OnClickListener {
    final AccountSelectActivity activity;
    final OnlineUserLink link;

    DefaultAccountClickListener(AccountSelectActivity activity, OnlineUserLink link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with an Integer react; taps on views with no tag or another tag type
        // do nothing.
        if (tag != null && tag instanceof Integer) {
            String userName = link.getUserName();
            String phone = link.getMobilePhone();
            String certNo = link.getIdNo();
            // Drops the first five characters of the card number; a card number shorter than five
            // characters makes substring throw.
            String cardNo = link.getCardNo().substring(5);
            String displayName = userName;
            // With no user name, the dialog shows a name formatted from the trimmed card number
            // instead.
            if (TextUtils.isEmpty(userName)) {
                displayName = ParamUtils.formatDisplayName(link.getCardNo().substring(5));
            }
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            }
            activity.messageDialog = new ConfirmDialog(activity, "提示",
                    "是否选择“" + displayName + "”作为主帐号？", "确定", "取消");
            activity.messageDialog.setCallback(new PayDialogCallback(this, userName, phone, certNo, cardNo));
            activity.messageDialog.showDefault();
        }
    }
}
