/*
 * Applies a pick from the care-item list dialog. The tapped row index indexes nursingItems
 * directly, so that list must line up with the names shown in the dialog.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * 护理项目清单选中回调
 */
class NursingItemClickListener implements DialogInterface.OnClickListener {
    final NursingItemPickClickListener listener;

    NursingItemClickListener(NursingItemPickClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String remark = listener.activity.nursingItems.get(which).getMoney();
        listener.activity.textNurseContext.setText(listener.activity.nursingItems.get(which).getName());
        // A blank money value shows "0.00元", and "35" shows "35元". The raw value, not the display
        // text, is kept in selectedNurseRemark.
        listener.activity.textNurseMoney.setText(CommonUtils.isBlank(remark) ? "0.00元" : remark + "元");
        listener.activity.selectedNurseItem = listener.activity.nursingItems.get(which).getName();
        listener.activity.selectedNurseRemark = listener.activity.nursingItems.get(which).getMoney();
    }
}
