/*
 * Connects pull-to-refresh on the main appointment list to a reload of doctors from page 1.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {

    final AppointMainFragment fragment;

    PtrRefreshHandler(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.pageIndex = 1;
        fragment.loadDoctorList();//加载医生列表
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the library's default check says the content can be pulled
        // down, that is, when it is scrolled to its top.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

}
