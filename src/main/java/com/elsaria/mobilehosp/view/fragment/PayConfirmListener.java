/*
 * Handles the confirm button of the pay prompt. It opens a PayDetailDialog titled with the
 * consultation fee, passing the order number and pay sum as text, then closes the prompt.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.pay.PayDetailDialog;
import com.elsaria.mobilehosp.logic.model.AskOrderModel;

class PayConfirmListener implements DialogInterface.OnClickListener {

    final AskCountCallback callback;
    final AskOrderModel order;

    PayConfirmListener(AskCountCallback callback, AskOrderModel order) {
        this.callback = callback;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayDetailDialog payDetailDialog = PayDetailDialog.newInstance(
                "问诊费用",
                order.getOrderNo(),
                String.valueOf(order.getPaySum()),
                "",
                "",
                ""
        );
        // Shown through the activity's framework fragment manager, not the support one.
        payDetailDialog.show(callback.fragment.activity.getFragmentManager(),
                "PayOrderDetailDialog");
        dialog.dismiss();
    }

}
