/*
 * Click handler for an order row's cancel control that asks for confirmation first. Confirming
 * goes to OrderDeleteConfirmListener, which cancels the order; declining goes to
 * EmptyDialogListener.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.NursingOrder;

class OrderDeleteClickListener implements View.OnClickListener {

    /**
     * Named fragment, but it holds the adapter, whose context builds the dialog and whose fragment
     * sends the cancel.
     */
    final NursingOrderAdapter fragment;

    final NursingOrder order;

    OrderDeleteClickListener(NursingOrderAdapter adapter, NursingOrder order) {
        fragment = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.context);
        dialog.setTitle("提示");
        dialog.setMessage("确认要删除该订单？");
        dialog.setPositiveButton("确定", new OrderDeleteConfirmListener(this));
        dialog.setNegativeButton("取消", new EmptyDialogListener(this));
        dialog.create().show();
    }
}
