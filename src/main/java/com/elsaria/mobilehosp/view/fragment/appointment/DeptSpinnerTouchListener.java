/*
 * Intercepts touches on the department spinner so it opens only after a specific hospital is
 * chosen; otherwise a dialog asks the user to pick a hospital first.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * 选择科室触屏监听器
 */
class DeptSpinnerTouchListener implements View.OnTouchListener {

    final AppointMainFragment fragment;

    DeptSpinnerTouchListener(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.spinnerDeptName.clearFocus();
            // The check compares the hospital spinner's displayed text, so it relies on the
            // all-hospitals entry being labelled exactly 全部医院.
            if ("全部医院".equals(fragment.spinnerHospName.getSelectedItem().toString())) {
                //提示先选择医院
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.activity);
                alertBuilder.setTitle("提示");
                alertBuilder.setMessage("请先选择医院");
                alertBuilder.setNegativeButton(
                        "确定", new DialogConfirmListener(this)
                );
                alertBuilder.show();
            } else {
                fragment.spinnerDeptName.performClick();
            }
        }
        // Returning true consumes every touch, so the spinner opens only through the performClick
        // call above.
        return true;
    }
}
