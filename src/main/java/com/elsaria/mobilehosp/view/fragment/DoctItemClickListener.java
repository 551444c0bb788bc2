/*
 * Opens the doctor detail screen when a whole row of the doctor list is tapped.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.view.activity.DoctDetailActivity;

class DoctItemClickListener implements AdapterView.OnItemClickListener {
    final DoctListFragment doctListFragment;

    DoctItemClickListener(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(doctListFragment.getActivity(), DoctDetailActivity.class);
        Bundle bundle = new Bundle();
        // Unlike AppointClickListener, this path passes only the hospital id, doctor id and online
        // status. The detail screen receives no serialized record, department id or FLAG here.
        bundle.putString("HOSPID", doctListFragment.hospId);
        bundle.putString("DOCTID", doctListFragment.adapter.getItem(position).getDoctId());
        bundle.putInt("ISONLINE", doctListFragment.adapter.getItem(position).getIsOnline());
        intent.putExtras(bundle);
        doctListFragment.activity.startActivity(intent);
    }
}
