/*
 * Click listener that calls hide on the PayDialog it was given. The dialog is hidden rather than
 * dismissed, so the same instance can be shown again.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
                final PayDialog payDialog;
		CloseClickListener(PayDialog dialog){
                    payDialog=dialog;
                }
                public void onClick(View v) {
                    payDialog.hide();
                }
            }
