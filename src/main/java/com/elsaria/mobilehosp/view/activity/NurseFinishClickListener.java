/*
 * Finishes NurseAppointActivity when its back control is clicked, without saving anything that was
 * entered.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 点击返回时关闭窗口
 */
class NurseFinishClickListener implements View.OnClickListener {

    final NurseAppointActivity activity;

    NurseFinishClickListener(NurseAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
