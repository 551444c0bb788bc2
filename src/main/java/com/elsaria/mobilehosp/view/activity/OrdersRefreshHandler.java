/*
 * Pull-to-refresh handler for the orders screen that reloads the list from the first page.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrdersRefreshHandler implements PtrHandler {

    final OrdersManageActivity activity;

    OrdersRefreshHandler(OrdersManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting pageIndex before loadOrders makes a refresh restart at page 1 instead of
        // continuing from the last loaded page.
        activity.pageIndex = 1;
        activity.loadOrders();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh is allowed only when the library's default check says the content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
