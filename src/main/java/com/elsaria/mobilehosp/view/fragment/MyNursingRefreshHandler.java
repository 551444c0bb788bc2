/*
 * Pull-to-refresh handler for MyNursingFragment. A pull is allowed only when the content is
 * scrolled to its top, and a refresh empties the list and then reloads the orders.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyNursingRefreshHandler implements PtrHandler {

    final MyNursingFragment fragment;

    MyNursingRefreshHandler(MyNursingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library default lets the pull start only when the content cannot scroll up any
        // further.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing first removes the old rows before the reload fills the adapter again.
        this.fragment.adapter.clear();
        this.fragment.loadOrders();
    }
}
