/*
 * Opens the online clinic screen for a doctor tapped inside one department group's nested grid.
 * Each instance is bound to one DeptGroup, so the tapped position indexes that group's doctors.
 * The doctor is sent as "DoctInfo", with "IsTeam" set to true.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.view.activity.OnlineClinicActivity;

import java.io.Serializable;

class TeamDoctorClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final OnlineTeamFragment.DeptGroup team;
    final TeamListAdapter listAdapter;

    TeamDoctorClickListener(TeamListAdapter listAdapter, OnlineTeamFragment.DeptGroup deptGroup) {
        this.listAdapter = listAdapter;
        this.team = deptGroup;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The Intent is built from the fragment's activity, but it is started through the
        // adapter's context.
        Intent intent = new Intent(this.listAdapter.fragment.getActivity(), OnlineClinicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DoctInfo", (Serializable) this.team.getDoctors().get(position));
        bundle.putBoolean("IsTeam", true);
        intent.putExtras(bundle);
        this.listAdapter.context.startActivity(intent);
    }
}
