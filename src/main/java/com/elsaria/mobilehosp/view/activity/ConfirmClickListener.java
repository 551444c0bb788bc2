/*
 * Checks the confirm-order form before acting. A missing address with the first pickup method, a
 * checked invoice box with no company, or the second method with no chosen store each stops with a
 * toast. Past these checks needInvoice must be true; type "1" then compares reservedDouble with
 * the order sum, and any other type submits the order directly.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.consignee == null && activity.getMethodOptions[0].equalsIgnoreCase(UiUtils.getTextViewValue((activity.textGetMethod)))) {
            UiUtils.showToast(activity.activity, "请添加收货地址");
        } else if (activity.btnNeedInvoice.isChecked() && CommonUtils.isBlank(UiUtils.getTextViewValue(activity.textInvoiceCompany))) {
            UiUtils.showToast(activity.activity, "请填写开票单位");
        } else if (activity.getMethodOptions[1].equalsIgnoreCase(UiUtils.getTextViewValue(activity.textGetMethod)) && CommonUtils.isBlank(activity.sendShopperId)) {
            UiUtils.showToast((activity.activity), "请选择取药门店");
        } else {
            if (activity.needInvoice) {
                if (activity.type.equals("1")) {
                    // reservedDouble2 holds the order sum set by ConfirmObjectCallback. For
                    // example, 50.00 against a sum of 35.50 shows the deduction dialog, while
                    // 20.00 opens recharge for the card in mzCard.
                    if (activity.reservedDouble >= activity.reservedDouble2) {
                        activity.showBalanceDeductDialog();
                    } else {
                        Intent intent = new Intent(activity, RechargeActivity.class);
                        intent.putExtra("MZCARD", activity.mzCard);
                        activity.startActivity(intent);
                    }
                } else {
                    activity.submitOrder();
                }
            } else {
                // needInvoice is false here, and ConfirmObjectCallback sets it to false when the
                // server answers the confirmation with a code other than 1.
                UiUtils.showToast(activity.activity, "该订单无药品信息，请向医院咨询");
            }
        }
    }
}
