/*
 * Binds each department group row of the online doctor list. It sets the department name, then
 * fills the row's nested RecyclerView with that group's doctors laid out horizontally. It attaches
 * a click listener tied to the same group. Every call to convert builds a fresh inner adapter,
 * layout manager and listener, so a recycled row never keeps the previous group's doctors or
 * clicks.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;

class OnlineDoctListAdapter extends CommonAdapter<OnlineDoctFragment.DeptGroup> {
    /**
     * The fragment is kept so that its inner DoctAdapter can be created and the click listener can
     * reach its activity.
     */
    final OnlineDoctFragment fragment;
    
    OnlineDoctListAdapter(OnlineDoctFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }
    
    @Override
    protected void convert(ViewHolder holder, OnlineDoctFragment.DeptGroup item) {
        holder.setText(R.id.textOnlineDoctDeptName, item.getDeptName());
        
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerOnlineDoct);
        // DoctAdapter is an inner class of the fragment, so it needs the enclosing fragment
        // instance to be built.
        BaseRecyclerAdapter recyclerAdapter = fragment.new DoctAdapter(R.layout.layout_item_online_doctor, item.getDoctors());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // The listener takes this row's group, so a click position maps to this group's doctors
        // and not to another row's.
        recyclerAdapter.setOnItemClickListener(new OnlineDoctItemClickListener(this, item));
    }
}
