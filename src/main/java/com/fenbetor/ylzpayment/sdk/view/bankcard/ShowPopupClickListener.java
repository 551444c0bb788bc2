/*
 * On the first click, creates PayDialog's BankCardSelectDialog and keeps it in progressDialog, so
 * later clicks reuse that instance. Every click refreshes its extra params from orderData and
 * shows it using params as the current selection.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener{
        final PayDialog payDialog;
        ShowPopupClickListener(PayDialog dialog){
            payDialog=dialog;
        }
        public void onClick(View v) {
            if (payDialog.progressDialog == null) {
                payDialog.progressDialog = new BankCardSelectDialog(payDialog.getContext(), payDialog);
            }
            payDialog.progressDialog.setExtraParams(payDialog.orderData);
            payDialog.progressDialog.showWithSelection(payDialog.params);
        }
    }
