/*
 * Reacts to a tap on a schedule date in OnlineScheduFragment. A date whose HaveCount is "0" gets
 * an alert. Otherwise the date is stamped onto the fragment's team or doctor info, and
 * OnlineClinicDoctFragment replaces the layoutOnlineClinic container, receiving IsTeam and that
 * info as DoctInfo.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.logic.model.ScheduleInfo;
import com.elsaria.mobilehosp.view.fragment.onlineclinic.OnlineClinicDoctFragment;

class ScheduleItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final OnlineScheduFragment scheduFragment;

    ScheduleItemClickListener(OnlineScheduFragment fragment){
        scheduFragment = fragment;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Comparing with "0".equals sends a null HaveCount to the booking branch instead of
        // throwing.
        if("0".equals(((ScheduleInfo) scheduFragment.adapter.getItem(position)).getHaveCount())){
            AlertUtils.show(scheduFragment.activity, "该日期已无号源，请选择其他日期预约！");
        }
        else{
            FragmentTransaction ft = scheduFragment.getFragmentManager().beginTransaction();
            Fragment fragment = new OnlineClinicDoctFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IsTeam", scheduFragment.isTeam);

            if (scheduFragment.isTeam) {
                // This changes the fragment's own teamInfo or doctInfo object, so the chosen
                // clinic date remains on it after returning.
                scheduFragment.teamInfo.setClinDate(((ScheduleInfo) scheduFragment.adapter.getData().get(position)).getClinDate());

                bundle.putSerializable("DoctInfo", scheduFragment.teamInfo);
            } else {
                scheduFragment.doctInfo.setClinDate(((ScheduleInfo) scheduFragment.adapter.getData().get(position)).getClinDate());

                bundle.putSerializable("DoctInfo", scheduFragment.doctInfo);
            }

            fragment.setArguments(bundle);
            ft.replace(R.id.layoutOnlineClinic, fragment);
            // The back stack entry lets the back key return to the schedule list.
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
