/*
 * Opens a doctor's schedule when a doctor is tapped. The adapter item at that position is passed
 * as "DoctInfo" to a new OnlineScheduFragment, which replaces the content of layoutOnlineClinic.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;

import java.io.Serializable;

class DoctScheduleClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final OnlineDeptDoctFragment fragment;

    DoctScheduleClickListener(OnlineDeptDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        // The local name shadows the field; this.fragment below still refers to the list fragment.
        Fragment fragment = new OnlineScheduFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DoctInfo", (Serializable) this.fragment.adapter.getItem(position));
        fragment.setArguments(bundle);
        transaction.replace(R.id.layoutOnlineClinic, fragment);
        // Adding the transaction to the back stack lets Back return to the doctor list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
