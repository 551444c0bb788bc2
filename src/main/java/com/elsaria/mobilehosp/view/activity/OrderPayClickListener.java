/*
 * Starts payment of a prescription order when the pay button is clicked. An order with no drug
 * list gets a toast, and one with a non-blank number and a non-zero sum opens the payment dialog
 * with that number and amount.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.pay.PayDetailDialog;

class OrderPayClickListener implements View.OnClickListener {

    final OrderDetActivity activity;
    final OrderPrstrDetail detail;

    OrderPayClickListener(OrderDetActivity activity, OrderPrstrDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Double totalCount = detail.getOrderSum();
        String orderNo = detail.getOrderNo();
        if (detail.getList() == null) {
            UiUtils.showToast(activity.activity, "无药品信息");
            return;
        }
        // A blank order number or a sum of 0.0 does nothing, with no toast.
        if (!CommonUtils.isBlank(orderNo) && !(totalCount == 0)) {
            // Sets the app-wide pushRegId value before the payment dialog opens.
            ThisApp.pushRegId = "ManagePay";
            PayDetailDialog.newInstance("处方支付", orderNo, String.valueOf(totalCount), "20", "", "")
                    .show(activity.getFragmentManager(), "PayOrderDetailDialog");
        }
    }

}
