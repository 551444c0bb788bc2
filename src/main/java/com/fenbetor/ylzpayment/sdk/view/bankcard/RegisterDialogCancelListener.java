package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

/**
 * Cancel button handler; it takes the same cancelRegister path as the back key.
 */
class CancelClickListener2 implements View.OnClickListener{
                final RegisterDialog registerDialog;
		CancelClickListener2(RegisterDialog dialog){
                    registerDialog=dialog;
                }
                public void onClick(View v){
                    registerDialog.cancelRegister();
                }
            }
