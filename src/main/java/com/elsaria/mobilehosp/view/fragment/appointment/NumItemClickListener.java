/*
 * Handles a tap on a bookable number: a logged-in user goes to the appointment confirmation
 * fragment, and anyone else is sent to the login screen.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.NumInfo;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.activity.LoginActivity;

/**
 * 号源条目点击监听器
 */
class NumItemClickListener implements AdapterView.OnItemClickListener {

    final AppointDoctScheduleFragment fragment;

    NumItemClickListener(AppointDoctScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfo userInfo = ThisApp.userInfo;
        // A null userInfo and one marked as logged out both count as not logged in.
        if (null != userInfo && !userInfo.isLoginOut()) {
            //跳转预约信息确认fragment
            AppointInfoAffirmFragment appointInfoAffirmFragment =
                    new AppointInfoAffirmFragment();
            //获取fragment事务
            FragmentTransaction fragmentTransaction = fragment.fragmentManager.beginTransaction();
            //传参
            Bundle args = new Bundle();
            // The confirmation fragment receives the hospital id and the tapped number's id under
            // the keys HOSPID and NUMID.
            args.putString("HOSPID", fragment.hospId);
            args.putString("NUMID", ((NumInfo) fragment.adapter.getItem(position)).getNumId());
            appointInfoAffirmFragment.setArguments(args);
            // Replacing layoutAppointment and adding the transaction to the back stack lets the
            // confirmation screen's back and close buttons pop back to this schedule.
            fragmentTransaction.replace(R.id.layoutAppointment, appointInfoAffirmFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            intent.putExtra("isFinished", true);
            fragment.activity.startActivity(intent);
        }
    }
}
