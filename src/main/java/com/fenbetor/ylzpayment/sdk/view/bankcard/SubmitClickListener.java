/*
 * Chooses the submit path for PayDialog. With no params, a type of "1", or the password field
 * shown, it calls checkPassword. Otherwise it requires a non-empty verification code and calls
 * submitPayment, or shows a toast saying the code is empty.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
        final PayDialog payDialog;
	SubmitClickListener(PayDialog dialog){
            payDialog=dialog;
        }
        public void onClick(View v) {
            if(payDialog.params==null) {
                payDialog.checkPassword();
            }else{
                String type=payDialog.params.get("type");
                if(payDialog.params==null||"1".equals(type)||payDialog.isPasswordShown()){
                    payDialog.checkPassword();
                }else{
                    if(!"".equals(payDialog.validCodeInput.getText().toString())
                        &&payDialog.validCodeInput.getText()!=null){
                        payDialog.submitPayment();
                    }else{
                        payDialog.showToast("验证码不能为空");
                    }
                }
            }
        }
    }
