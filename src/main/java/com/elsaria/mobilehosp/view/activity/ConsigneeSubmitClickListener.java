/*
 * Checks the consignee form before saving. The phone must be non-empty and pass
 * CommonUtils.isPhone, and the address must hold something other than tabs and spaces. The first
 * failing check shows its own toast and stops, and submitAddress runs only when all three checks
 * pass.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ConsigneeSubmitClickListener implements View.OnClickListener {

    final ConsigneeDetActivity activity;

    ConsigneeSubmitClickListener(ConsigneeDetActivity consigneeDetActivity) {
        this.activity = consigneeDetActivity;
    }


    @Override
    public void onClick(View v) {
        if (activity.editTextConsigneePhone.length() == 0) {
            UiUtils.showToast(activity.context, "手机号不可为空");
        }
        else if (!CommonUtils.isPhone(UiUtils.getEditTextValue(activity.editTextConsigneePhone))) {
            UiUtils.showToast(activity.context, "请填写正确手机号");
        }
        else if (UiUtils.getEditTextValue(activity.editTextConsigneeAddress).replaceAll("\t","").replaceAll(" ","").length() == 0) {
            UiUtils.showToast(activity.context, "详细地址不可为空");
        }
        else {
            activity.submitAddress();
        }
    }
}
