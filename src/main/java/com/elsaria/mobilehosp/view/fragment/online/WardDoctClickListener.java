/*
 * Opens the online clinic screen for a tapped ward team entry. The element at the tapped position
 * in the fragment's teamList is passed as a Serializable under "DoctInfo", together with "IsTeam"
 * set to true.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.view.activity.OnlineClinicActivity;

import java.io.Serializable;

class WardDoctClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final OnlineWardFragment fragment;

    WardDoctClickListener(OnlineWardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        Intent intent = new Intent(this.fragment.getActivity(), OnlineClinicActivity.class);
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the element does not implement Serializable.
        bundle.putSerializable("DoctInfo", (Serializable) this.fragment.teamList.get(position));
        bundle.putBoolean("IsTeam", true);
        intent.putExtras(bundle);
        this.fragment.activity.startActivity(intent);
    }
}
