/*
 * Reacts to a hospital choice: it records the hospital id, rebuilds the department spinner for
 * that hospital from the local database, clears the search and reloads doctors from page 1.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.db.dao.DeptDao;
import com.elsaria.mobilehosp.logic.db.entity.Dept;

import java.util.List;

/**
 * 选择医院监听器
 */
class HospitalSelectListener implements AdapterView.OnItemSelectedListener {

    final AppointMainFragment fragment;

    HospitalSelectListener(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.searchHospId = fragment.hospList.get(position).getHospId();
        //获取本地存储的科室列表
        DeptDao deptDao = new DeptDao(ThisApp.appContext);
        fragment.deptList.clear();
        //给科室下拉框赋值
        Dept dep = new Dept();
        dep.setDeptId("");
        dep.setDeptName("全部科室");
        fragment.deptList.add(dep);
        List<Dept> deptList = deptDao.queryDeptByHospID(fragment.searchHospId);
        // When the database holds no departments for this hospital, loadDeptList is called for
        // them instead, and for now the spinner shows only the placeholder.
        if (deptList != null && deptList.size() != 0) {
            fragment.deptList.addAll(deptList);
        } else {
            //加载科室列表
            fragment.loadDeptList(fragment.searchHospId);
        }
        // deptNames mirrors deptList by position, which DeptSelectListener relies on when it reads
        // deptList.get(position).
        fragment.deptNames.clear();
        for (int i = 0; i < fragment.deptList.size(); i++) {
            fragment.deptNames.add(fragment.deptList.get(i).getDeptName());
        }
        fragment.deptAdapter.notifyDataSetChanged();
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
