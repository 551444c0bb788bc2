/*
 * Binds each department group to one row: the department name plus a nested grid of that group's
 * doctors, built from the fragment's inner DoctorAdapter. Every bind creates a fresh doctor
 * adapter, a three-column GridLayoutManager and a TeamDoctorClickListener tied to that group.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;

class TeamListAdapter extends CommonAdapter<OnlineTeamFragment.DeptGroup> {
    final OnlineTeamFragment fragment;

    TeamListAdapter(OnlineTeamFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, OnlineTeamFragment.DeptGroup team) {
        holder.setText(R.id.textOnlineDoctDeptName, team.getDeptName());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerOnlineDoct);
        // DoctorAdapter is an inner class of OnlineTeamFragment, so it is created through the
        // fragment instance.
        BaseRecyclerAdapter mAdatper = this.fragment.new DoctorAdapter(R.layout.layout_item_online_doctor, team.getDoctors());
        // With three columns, a group of 5 doctors fills two rows, 3 and then 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        recyclerView.setAdapter(mAdatper);
        mAdatper.setOnItemClickListener(new TeamDoctorClickListener(this, team));
    }
}
