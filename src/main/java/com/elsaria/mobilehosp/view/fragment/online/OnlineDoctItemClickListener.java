/*
 * Opens the appointment screen for the doctor tapped inside one department group's horizontal
 * list. The listener keeps the group it was made for, so the row position it receives indexes that
 * group's own doctor list.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.view.activity.online.OnlineAppointmentActivity;

import java.io.Serializable;

class OnlineDoctItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final OnlineDoctListAdapter adapter;
    private final OnlineDoctFragment.DeptGroup item;
    
    OnlineDoctItemClickListener(OnlineDoctListAdapter adapter, OnlineDoctFragment.DeptGroup item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The intent is built with the fragment's activity as its context, but it is started
        // through the outer adapter's context.
        Intent intent = new Intent(this.adapter.fragment.getActivity(), OnlineAppointmentActivity.class);
        Bundle bundle = new Bundle();
        // The doctor at the tapped position is stored under "DoctInfo". The cast means each doctor
        // element must be Serializable, or a ClassCastException is thrown here.
        bundle.putSerializable("DoctInfo", (Serializable) item.getDoctors().get(position));
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
