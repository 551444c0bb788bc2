/*
 * Opens the doctor detail screen from a list row's action button for an offline doctor. The Bundle
 * carries the clicked doctor's serialized record, the list fragment's hospital and department ids,
 * the doctor id, a fixed FLAG of 1 and the doctor's online status.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.view.activity.DoctDetailActivity;

class AppointClickListener implements View.OnClickListener {
    final DoctListAdapter adapter;
    final int position;

    AppointClickListener(DoctListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.doctListFragment.getActivity(), DoctDetailActivity.class);
        Bundle bundle = new Bundle();
        // The doctor is looked up by the stored position when the click happens, so it reads
        // whatever the adapter holds at that index at that moment, not at bind time.
        bundle.putSerializable("DOCTINFO", adapter.doctListFragment.adapter.getItem(position));
        bundle.putString("HOSPID", adapter.doctListFragment.hospId);
        bundle.putString("DEPTID", adapter.doctListFragment.deptId);
        bundle.putString("DOCTID", adapter.doctListFragment.adapter.getItem(position).getDoctId());
        bundle.putInt("FLAG", 1);
        bundle.putInt("ISONLINE", adapter.doctListFragment.adapter.getItem(position).getIsOnline());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
