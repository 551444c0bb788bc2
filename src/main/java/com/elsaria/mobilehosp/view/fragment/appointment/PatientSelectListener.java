/*
 * Tracks the patient chosen on the confirmation screen: any row after the first marks a selection
 * and fills the name field, while row 0 or no selection clears the flag.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 就诊人列表选择监听器
 */
class PatientSelectListener implements AdapterView.OnItemSelectedListener {

    final AppointInfoAffirmFragment fragment;

    PatientSelectListener(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            //设置已选择
            fragment.submitted = true;
            //截取就诊人名称
            String patName = fragment.cardNames.get(position);
            // Takes the text between the first ( and the first ), so an entry of X(Name) fills in
            // Name. An entry without both brackets throws here.
            fragment.editTextAffirmPatName.setText(
                    patName.substring(patName.indexOf("(") + 1, patName.indexOf(")"))
            );
        } else {
            //设置未选择
            fragment.submitted = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //设置未选择
        fragment.submitted = false;
    }
}
