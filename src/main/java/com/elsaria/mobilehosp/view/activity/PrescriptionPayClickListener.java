/*
 * Starts payment of a prescription order from an OrdersAdapter row. It first checks that the order
 * has a drug list, a child order number and a non-zero sum, then opens PayDetailDialog with the
 * child order number and the sum.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.Toast;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.pay.PayDetailDialog;
import com.elsaria.mobilehosp.logic.model.OrdersInfo2;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * 处方支付点击事件响应
 */
class PrescriptionPayClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrdersInfo2 info;

    PrescriptionPayClickListener(OrdersAdapter adapter, OrdersInfo2 info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Double orderSum = info.getOrderSum();
        String childOrderNumber = info.getChildOrderNumber();
        if (info.getList() == null) {
            Toast.makeText(adapter.context, "系统中药品信息空了！", Toast.LENGTH_LONG).show();
        } else {
            // Both the number and the sum must pass. A sum of 12.5 with a child number opens the
            // dialog; a sum of 0 or a blank number does nothing and shows no message.
            if (!(CommonUtils.isBlank(childOrderNumber) || orderSum == 0)) {
                // Sets the shared ThisApp.pushRegId value before the dialog opens.
                ThisApp.pushRegId = "ManagePay";
                PayDetailDialog dialogFragment = PayDetailDialog.newInstance(
                        "处方支付", childOrderNumber, String.valueOf(orderSum), "20", "", "");
                dialogFragment.show(adapter.activity.getFragmentManager(), "PayOrderDetailDialog");
            }
        }
    }
}
