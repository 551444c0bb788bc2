/*
 * Checks the register form in a fixed order and calls submitRegister only when every check passes.
 * The first failing check shows its toast and stops: empty password, ParamUtils.isValidPassword,
 * ParamUtils.isAlphanumeric, a mismatch with the repeat field, then an empty verification code.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

import payment.sdk.util.ParamUtils;

class PasswordSubmitClickListener implements View.OnClickListener {
        final RegisterDialog registerDialog;
	PasswordSubmitClickListener(RegisterDialog registerDialog){
            this.registerDialog=registerDialog;
        }
        public void onClick(View v){
            if(registerDialog.passwordInput.getText().toString()!=null
                    &&!"".equals(registerDialog.passwordInput.getText().toString())){
                if (!ParamUtils.isValidPassword(registerDialog.passwordInput.getText().toString())) {
                    registerDialog.showToast("密码长度不能短于6位");
                } else if (!ParamUtils.isAlphanumeric(registerDialog.passwordInput.getText().toString())) {
                    registerDialog.showToast("密码只能包含字母,数字和下划线");
                } else {
                    // The passwords are compared exactly, so one trailing space in either field
                    // counts as a mismatch.
                    if(!registerDialog.passwordInput.getText().toString().equals(
                            registerDialog.repeatPasswordInput.getText().toString())){
                        registerDialog.showToast("两次输入密码不同");
                    }else{
                        // The code is only checked for being non-empty; its content is left to
                        // submitRegister.
                        if(registerDialog.codeInput.getText().toString()!=null
                                &&!"".equals(registerDialog.codeInput.getText().toString())){
                            registerDialog.submitRegister();
                        }else{
                            registerDialog.showToast("验证码不能为空");
                        }

                    }
                }
            }else{
                registerDialog.showToast("密码不能为空");
            }
        }
    }
