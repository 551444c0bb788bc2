/*
 * Wires the pull-to-refresh frame of OnlineDeptDoctFragment. Pulling reloads the doctors through
 * loadDoctors, and a pull starts only when the library's default check says the content is at its
 * top and can be pulled down.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DeptDoctRefreshHandler implements PtrHandler {
    final OnlineDeptDoctFragment fragment;

    DeptDoctRefreshHandler(OnlineDeptDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.loadDoctors();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
    }
}
