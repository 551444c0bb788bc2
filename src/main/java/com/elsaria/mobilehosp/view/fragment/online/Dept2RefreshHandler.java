/*
 * Connects the pull-to-refresh frame to OnlineDept2Fragment. A pull calls loadDepts, and pulling
 * is allowed only when the library's default check finds that the content can be pulled down.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class Dept2RefreshHandler implements PtrHandler {
    final OnlineDept2Fragment fragment;

    Dept2RefreshHandler(OnlineDept2Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The header stays visible until refreshComplete is called on the frame.
        this.fragment.loadDepts();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
    }
}
