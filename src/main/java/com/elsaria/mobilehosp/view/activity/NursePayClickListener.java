/*
 * Opens the nurse-care payment dialog. It passes the selected care item and its money value,
 * together with the name, phone, address and remark typed on NurseAppointActivity at the moment of
 * the click.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.pay.PayDialogFragment;

/**
 * 点击支付按钮
 */
class NursePayClickListener implements View.OnClickListener {
    final NurseAppointActivity activity;

    NursePayClickListener(NurseAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 调用支付窗口，将护理项目信息传入
        PayDialogFragment dialogFragment = PayDialogFragment.newInstance(true, "护理支付", activity.selectedNurseItem,
                activity.editNurseName.getText().toString(), activity.editNursePhone.getText().toString(), activity.editNurseAddress.getText().toString(),
                activity.selectedNurseRemark, activity.editRemark.getText().toString(), "");
        // The tag identifies this fragment within the activity's fragment manager.
        dialogFragment.show(activity.getFragmentManager(), "PayMulServerDialog");
    }
}
