/*
 * Wires the pull-to-refresh frame of OnlineWardFragment. A pull calls loadDepts, and a pull is
 * allowed only when the library's default check says the content can be pulled down.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WardRefreshHandler implements PtrHandler {
    final OnlineWardFragment fragment;

    WardRefreshHandler(OnlineWardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.loadDepts();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
    }
}
