/*
 * Validates the recharge form before asking the activity to create an order, and passes the
 * clicked view's id along so one listener can serve more than one button.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

/**
 * 页面按钮点击事件监听器
 */
class RechargeClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The card prompt appears only when both the hospital id and the card for the current type
        // are blank; if either is set, the check passes.
        if ("MZ".equals(activity.opType) && CommonUtils.isBlank(activity.hospId) && CommonUtils.isBlank(activity.mzCard)) {
            UiUtils.showToast(activity.activity, "请选择就诊卡");
        } else if ("ZY".equals(activity.opType) && CommonUtils.isBlank(activity.hospId) && CommonUtils.isBlank(activity.zyCard)) {
            UiUtils.showToast(activity.activity, "请选择住院卡");
        } else if (CommonUtils.isBlank(UiUtils.getEditTextValue(activity.textRechargeMoney))) {
            UiUtils.showToast(activity.activity, "请输入充值金额");
        } else {
            try {
                double money = Double.parseDouble(UiUtils.getEditTextValue(activity.textRechargeMoney));

                // For example 0 or -5 is rejected here, while text such as "abc" makes parseDouble
                // throw and is rejected by the catch below.
                if (money <= 0) {
                    UiUtils.showToast(activity.activity, "请输入正确的充值金额");
                } else {
                    activity.createRechargeOrder(money, activity.opType, v.getId());
                }
            } catch (Exception e) {
                UiUtils.showToast(activity.activity, "请输入正确的充值金额");
            }
        }
    }
}
