/*
 * Reacts to a department chosen in the spinner: it records the department id, clears any search
 * text and reloads the doctor list from the first page.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择科室监听器
 */
class DeptSelectListener implements AdapterView.OnItemSelectedListener {

    final AppointMainFragment fragment;

    DeptSelectListener(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.searchDeptId = fragment.deptList.get(position).getDeptId();
        //清空搜索框
        fragment.searchKey = "";
        fragment.editTextSearchText.setText("");
        //加载医生列表
        fragment.pageIndex = 1;
        fragment.loadDoctorList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Nothing To Do
    }
}
