/*
 * Dialog confirm handler that cancels its owner's order by passing the order id to cancelOrder on
 * the adapter's MyNursingFragment.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class OrderDeleteConfirmListener implements DialogInterface.OnClickListener {

    final OrderDeleteClickListener owner;

    OrderDeleteConfirmListener(OrderDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.fragment.fragment.cancelOrder(this.owner.order.getId());
    }
}
