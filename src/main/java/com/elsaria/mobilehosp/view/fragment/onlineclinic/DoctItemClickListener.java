/*
 * Opens the detail screen for a tapped doctor row: the row's DoctInfo is packed under the key
 * "DoctInfo", and a new OnlineClinicDoctFragment replaces the content of layoutOnlineClinic in one
 * transaction.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.R;

/**
 * 点击顾问单项事件监听器
 */
class DoctItemClickListener implements AdapterView.OnItemClickListener {

    final OnlineClinicMainFragment fragment;

    DoctItemClickListener(OnlineClinicMainFragment f) {
        fragment = f;
    }

    @Override
    //跳转到医生详情
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes doctAdapter directly.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        Fragment doctFragment = new OnlineClinicDoctFragment();
        Bundle args = new Bundle();
        args.putSerializable("DoctInfo", fragment.doctAdapter.getItem(position));
        doctFragment.setArguments(args);
        transaction.replace(R.id.layoutOnlineClinic, doctFragment);
        // The back stack entry lets Back restore the list; the list fragment's view is rebuilt
        // then, which reloads doctors and resets the date to today. No "IsTeam" flag is set, so
        // the detail screen reads the entry as DoctInfo.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
