/*
 * Connects the pull-to-refresh frame to the doctor list. A pull calls loadDoctors, and pulling is
 * allowed only when the library's default check says the content can be pulled down.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DoctListRefreshHandler implements PtrHandler {
    final DoctListFragment doctListFragment;

    DoctListRefreshHandler(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        doctListFragment.loadDoctors();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
