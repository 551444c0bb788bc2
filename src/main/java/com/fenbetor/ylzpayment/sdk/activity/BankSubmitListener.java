/*
 * Validates the add-card form on submit and, if every check passes, returns the entered card
 * details to the caller as a JSON string. The checks run in order: card number, ID number, then
 * phone, and the first failure shows a toast and stops. The JSON travels in a Bundle under key
 * bank, which is put in the result Intent under key bundle with RESULT_OK.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import payment.sdk.util.AppConfig;
import payment.sdk.util.IdCardUtils;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.ToastUtil;

class BankSubmitListener implements View.OnClickListener {
    final BankAddNewActivity activity;

    BankSubmitListener(BankAddNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!ParamUtils.isValidLuhn(this.activity.cardNumberInput.getText().toString())) {
            ToastUtil.showToast(this.activity, "请输入正确的银行卡号");
            return;
        }
        try {
            String validateResult = IdCardUtils.validateIdNumber(this.activity.idInput.getText().toString());
            // validateIdNumber returns a message to show when the number is rejected, and any
            // non-empty result aborts the submission.
            if (!"".equals(validateResult)) {
                ToastUtil.showToast(this.activity, validateResult);
                return;
            }
            if (!ParamUtils.isMobileNumber(this.activity.phoneInput.getText().toString())) {
                ToastUtil.showToast(this.activity, "请输入正确的手机号");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("type", "3");
                object.put(AppConfig.KEY_BANK_HOLDER_ID_NO, this.activity.idInput.getText().toString());
                object.put(AppConfig.KEY_BANK_HOLDER_NAME, this.activity.nameInput.getText().toString());
                object.put(AppConfig.KEY_BANK_CARD_NO, this.activity.cardNumberInput.getText().toString());
                object.put(AppConfig.KEY_BANK_PHONE_NO, this.activity.phoneInput.getText().toString());
                object.put("button", "Y");
                object.put("bankType", this.activity.bankCode);
                object.put(AppConfig.KEY_BANK_NAME, this.activity.bankNameView.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("bank", object.toString());
            data.putExtra("bundle", bundle);
            // setResult must come before onFinishFlow so the result is attached before the
            // activity closes.
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.onFinishFlow();
        } catch (ParseException e2) {
            ToastUtil.showToast(this.activity, "身份证验证异常");
        }
    }
}
