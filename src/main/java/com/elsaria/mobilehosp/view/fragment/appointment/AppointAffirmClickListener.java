/*
 * Guards the appointment confirm button: when the fragment's submitted flag is false it shows an
 * alert and stops, and otherwise it calls the fragment's submitAppointment.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.app.AlertDialog;
import android.view.View;

class AppointAffirmClickListener implements View.OnClickListener {
    final AppointInfoAffirmFragment fragment;

    AppointAffirmClickListener(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps submitAppointment from running while the flag is false.
        if (!fragment.submitted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            builder.setTitle("温馨提示：");
            builder.setMessage("请选择就诊卡号！");
            builder.setNegativeButton("我知道了", new DismissClickListener(this));
            builder.create().show();
            return;
        }

        fragment.submitAppointment();
    }
}
