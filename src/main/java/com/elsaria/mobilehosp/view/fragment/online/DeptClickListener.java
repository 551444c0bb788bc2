/*
 * Opens the online clinic screen for a tapped department and passes its id and name as separate
 * Intent extras, "deptId" and "deptName".
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.logic.db.entity.Dept;
import com.elsaria.mobilehosp.view.activity.OnlineClinicActivity;

class DeptClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final OnlineDeptFragment fragment;

    DeptClickListener(OnlineDeptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        Intent intent = new Intent(this.fragment.activity, OnlineClinicActivity.class);
        // The position is used as an index into the fragment's depts list, and the element is cast
        // to Dept; both extras read the same element.
        intent.putExtra("deptId", ((Dept) this.fragment.depts.get(position)).getDeptId());
        intent.putExtra("deptName", ((Dept) this.fragment.depts.get(position)).getDeptName());
        this.fragment.startActivity(intent);
    }
}
