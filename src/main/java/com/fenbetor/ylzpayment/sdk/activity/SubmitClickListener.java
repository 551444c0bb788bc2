/*
 * Validates the binding form before an SMS code is sent. The card number must be non-empty and
 * Luhn-valid, and the phone must be non-empty and a mobile number. Each failed check shows a toast
 * and stops there. When all pass, it sets the countdown to 60, disables the send button, posts 301
 * and calls loadBankInfo.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;
import android.view.View;

import payment.sdk.util.ParamUtils;
import payment.sdk.util.ToastUtil;

class SubmitClickListener implements View.OnClickListener {
    final IdentifyActivity activity;

    SubmitClickListener(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.cardNumberInput.getText())) {
            ToastUtil.showToast(activity, "银行卡号不能为空");
            return;
        }
        if (!ParamUtils.isValidLuhn(activity.cardNumberInput.getText().toString())) {
            ToastUtil.showToast(activity, "请输入正确的银行卡号");
            return;
        }

        if (TextUtils.isEmpty(activity.cardNumberInput.getText())) {
            ToastUtil.showToast(activity, "银行卡类型不能为空");
            return;
        }

        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            ToastUtil.showToast(activity, "手机号不能为空");
            return;
        }

        if (!ParamUtils.isMobileNumber(activity.phoneInput.getText().toString())) {
            ToastUtil.showToast(activity, "请输入正确的手机号");
            return;
        }
        // Countdown and button state are set before message 301 is posted, so whatever handles 301
        // sees the starting value and the disabled button.
        activity.countdown = 60;
        activity.sendButton.setEnabled(false);
        activity.sendMessage(301, null);
        activity.loadBankInfo();
    }
}
