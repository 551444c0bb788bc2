/*
 * Connects the pull-to-refresh frame to the doctor list. A refresh reloads doctors, and their
 * callback ends the refresh. A pull is allowed only when the content cannot scroll further up, as
 * PtrDefaultHandler checks.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 实现刷新事件
 */
class PullRefreshHandler implements PtrHandler {

    final OnlineClinicMainFragment fragment;

    PullRefreshHandler(OnlineClinicMainFragment f) {
        fragment = f;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadDoctors();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
