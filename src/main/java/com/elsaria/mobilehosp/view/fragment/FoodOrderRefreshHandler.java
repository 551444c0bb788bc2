/*
 * Drives pull-to-refresh on the food order list: starting a refresh empties the adapter and asks
 * the fragment to reload orders.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FoodOrderRefreshHandler implements PtrHandler {
    final MyFoodFragment fragment;

    FoodOrderRefreshHandler(MyFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.adapter.clear();
        fragment.loadOrders();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library helper allows the pull only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
