/*
 * Click listener that calls sendVerificationCode on the RegisterDialog it was built with, once for
 * each click on the bound view.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener{
                final RegisterDialog registerDialog;
		SendCodeClickListener(RegisterDialog dialog){
                    registerDialog=dialog;
                }
                public void onClick(View v) {
                    registerDialog.sendVerificationCode();
                }
            }
