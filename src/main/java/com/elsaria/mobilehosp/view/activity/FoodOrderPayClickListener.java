/*
 * Reads the delivery address, phone and remark from the food-confirm screen and stores them on the
 * activity. If the address is blank it shows an alert; otherwise it opens the payment dialog with
 * the order details.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.pay.PayDialogFragment;

class FoodOrderPayClickListener implements View.OnClickListener {
    final FoodConfirmActivity activity;

    FoodOrderPayClickListener(FoodConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // All three values are copied onto the activity before the address check, so they are
        // stored even when the check fails.
        activity.orderAddress = activity.editAddress.getText().toString();
        activity.orderPhone = activity.editPhone.getText().toString();
        activity.orderRemark = activity.editRemark.getText().toString();

        if (CommonUtils.isBlank(activity.orderAddress)) {
            AlertUtils.showAlert(activity.activity, "请填写送餐地址");
        } else {
            // Each of sbTemp and sbBuffer has its last character dropped before it is passed, so
            // both must be non-empty here or substring throws.
            PayDialogFragment dialogPay = PayDialogFragment.newInstance(false, "订餐支付", activity.sbTemp.substring(0, activity.sbTemp.length() - 1),
                    "", activity.orderPhone, activity.orderAddress, String.valueOf(activity.totalPrice), activity.orderRemark,
                    activity.sbBuffer.substring(0, activity.sbBuffer.length() - 1));
            dialogPay.show(activity.getFragmentManager(), "PayMulServerDialog");
        }
    }
}
