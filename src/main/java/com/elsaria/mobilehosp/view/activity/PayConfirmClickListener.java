/*
 * Positive-button handler of the payment confirmation dialog. It opens PayDetailDialog for the
 * order number and amount held in the AskOrderModel, then dismisses the confirmation. The fragment
 * manager is reached through the AskCountCallback's activity chain.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.logic.model.AskOrderModel;
import com.elsaria.mobilehosp.pay.PayDetailDialog;

class PayConfirmClickListener implements DialogInterface.OnClickListener {

    final AskCountCallback outer;
    final AskOrderModel model;

    PayConfirmClickListener(AskCountCallback outer, AskOrderModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayDetailDialog.newInstance("问诊费用",model.getOrderNo(), String.valueOf(model.getPaySum()), "", "", "")
                .show(outer.activity.activity.getFragmentManager(),"PayOrderDetailDialog");
        dialog.dismiss();
    }
}
