/*
 * Drives pull-to-refresh for the campaign list by restarting paging on CampaignCenterFragment.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CampaignRefreshHandler implements PtrHandler {
    final CampaignCenterFragment fragment;

    CampaignRefreshHandler(CampaignCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library default allows a pull only when the content cannot scroll further up, so
        // pulling mid-list scrolls instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 下拉刷新时从第一页重新加载
        this.fragment.pageIndex = 1;
        // pageIndex is reset to 1 first, so this reload fetches page one and load more counts up
        // from there again.
        this.fragment.loadCampaignList();
    }
}
