/*
 * Handles the consult button on an online doctor's row in the list.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import com.elsaria.mobilehosp.app.ActivityStack;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.activity.MainActivity;

class ConsultClickListener implements View.OnClickListener {
    final DoctListAdapter adapter;
    final int position;

    ConsultClickListener(DoctListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // While MainActivity reports it is running, the clicked doctor's id, name and row position
        // are stored on the list fragment before updateAskCount runs. DoctorContactCallback later
        // reads itemPos and userNick from there.
        if (MainActivity.isRunning) {
            adapter.doctListFragment.doctId = adapter.doctListFragment.adapter.getItem(position).getDoctId();
            adapter.doctListFragment.userNick = adapter.doctListFragment.adapter.getItem(position).getDoctName();
            adapter.doctListFragment.itemPos = position;
            adapter.doctListFragment.updateAskCount();
        } else {
            // Otherwise the user is told the server connection is lost, the login screen is
            // started, and every activity on the app's stack is finished.
            UiUtils.showToast(adapter.context, "网络故障，与服务器断开连接，请重新登录！");
            ThisApp.startActivityChecked(LoginActivity.class, adapter.context);
            ActivityStack.getInstance().finishAll();
        }
    }
}
