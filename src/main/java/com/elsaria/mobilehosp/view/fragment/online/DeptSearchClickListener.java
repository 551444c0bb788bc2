/*
 * Filters the department grid by the fragment's keyword. Only the list the adapter shows changes;
 * the fragment's depts list is left untouched, so a later blank keyword brings back the full list.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import com.elsaria.mobilehosp.logic.db.entity.Dept;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class DeptSearchClickListener implements View.OnClickListener {
    final OnlineDeptFragment fragment;

    DeptSearchClickListener(OnlineDeptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With a blank keyword or nothing loaded, the full list is shown if one exists; otherwise
        // the adapter is left as it is.
        if (CommonUtils.isBlank(this.fragment.keyword) || this.fragment.depts.size() <= 0) {
            if (this.fragment.depts.size() > 0) {
                this.fragment.adapter.setData(this.fragment.depts);
                this.fragment.adapter.notifyDataSetChanged();
            }
        } else {
            List<Dept> depts = new ArrayList<>();
            for (Dept dept : this.fragment.depts) {
                // This is a case-sensitive substring match. For example, keyword "Eye" against
                // "Eye Care", "Skin" and "Eye Surgery" leaves two entries.
                if (dept.getDeptName().contains(this.fragment.keyword)) {
                    depts.add(dept);
                }
            }
            this.fragment.adapter.setData(depts);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
