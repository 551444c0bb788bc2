/*
 * Click listener that calls cancelRegister on the RegisterDialog it was built with, the same call
 * BackKeyListener makes for the Back key.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class RegisterDialogCancelListener implements View.OnClickListener{
                final RegisterDialog registerDialog;
		RegisterDialogCancelListener(RegisterDialog dialog){
                    registerDialog=dialog;
                }
                public void onClick(View v){
                    registerDialog.cancelRegister();
                }
            }
