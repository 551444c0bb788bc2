package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

/**
 * Click handler that asks the register dialog to send a verification code.
 */
class ConfirmClickListener2 implements View.OnClickListener{
                final RegisterDialog registerDialog;
		ConfirmClickListener2(RegisterDialog dialog){
                    registerDialog=dialog;
                }
                public void onClick(View v) {
                    registerDialog.sendVerificationCode();
                }
            }
