/*
 * Drives pull-to-refresh for OnlineTeamFragment. A pull empties the adapter and then calls
 * loadTeamList, so old groups disappear while the request runs. A pull is allowed only when the
 * library's default check finds the content scrolled to its top.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TeamRefreshHandler implements PtrHandler {
    final OnlineTeamFragment fragment;

    TeamRefreshHandler(OnlineTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.adapter.clear();
        this.fragment.loadTeamList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
