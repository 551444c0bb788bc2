/*
 * Pull-to-refresh handler for the online clinic history list: a refresh resets to page 1 and
 * reloads, and PtrDefaultHandler decides whether the content can be pulled down.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OnlineClinicRefreshListener implements PtrHandler{

    final OnlineClinicHistoryActivity activity;

    OnlineClinicRefreshListener(OnlineClinicHistoryActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The page index must be reset before loadHistory so that the reload starts from the first
        // page.
        activity.pageIndex = 1;
        activity.loadHistory();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
