/*
 * Drives pull-to-refresh for the campaign list: a pull is allowed only when the content is
 * scrolled to its top, and a refresh reloads the list from page one.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CampaignRefreshHandler implements PtrHandler {

    final CampaignYZActivity activity;

    CampaignRefreshHandler(CampaignYZActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting page 1 before loading makes the request start over rather than continue from the
        // current page.
        activity.pageIndex = 1;
        activity.loadCampaignList();
    }
}
