/*
 * Asks the user to confirm receipt of an order before anything is done. A click shows an
 * AlertDialog with a prompt, and its confirm and cancel buttons each get a listener built with
 * this object. Those listeners can therefore reach the activity and orderPrstrDetail held here.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;

class OrderReceiveClickListener implements View.OnClickListener {

    final OrderDetActivity activity;
    /**
     * Holds the order shown on the detail screen, kept for the dialog's button listeners.
     */
    final OrderPrstrDetail orderPrstrDetail;

    OrderReceiveClickListener(OrderDetActivity orderDetActivity, OrderPrstrDetail orderPrstrDetail) {
        this.activity = orderDetActivity;
        this.orderPrstrDetail = orderPrstrDetail;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.activity);

        alertDialog.setTitle("提示");
        alertDialog.setMessage("是否确认收货?");
        // Confirm is handled by OrderDetReceiveConfirmListener, which gets this listener as owner.
        alertDialog.setPositiveButton("确认", new OrderDetReceiveConfirmListener(this));
        // The cancel button also gets its own listener built with this object, rather than no
        // listener.
        alertDialog.setNegativeButton("取消", new OrderDetReceiveDismissListener(this));
        alertDialog.create().show();
    }

}
