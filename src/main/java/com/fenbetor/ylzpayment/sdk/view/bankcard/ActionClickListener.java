/*
 * Each time the bound view is clicked, this listener calls queryPayment on the PayDialog it was
 * given at construction.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
                final PayDialog payDialog;
		ActionClickListener(PayDialog dialog){
                    payDialog=dialog;
                }
                public void onClick(View v) {
                    payDialog.queryPayment();
                }
            }
