/*
 * Pull-to-refresh handler for the schedule list. A pull is allowed only when the default check
 * finds the content can be pulled down, and a started refresh calls loadConsultNum.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SchedulePtrHandler implements PtrHandler {
    final OnlineScheduFragment scheduFragment;

    SchedulePtrHandler(OnlineScheduFragment fragment){
        scheduFragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh header stays until refreshComplete is called on the frame.
        scheduFragment.loadConsultNum();  //调用网络传输
    }
}
