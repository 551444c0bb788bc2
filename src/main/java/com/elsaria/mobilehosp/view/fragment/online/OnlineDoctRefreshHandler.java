/*
 * Pull-to-refresh handler for the online doctor list. A refresh empties the fragment's adapter and
 * reloads doctors. A pull is only allowed when the library reports that the content can still be
 * pulled down.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OnlineDoctRefreshHandler implements PtrHandler {
    private final OnlineDoctFragment fragment;
    
    OnlineDoctRefreshHandler(OnlineDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 刷新动作
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing first means the list shows nothing until the reload's response fills it again.
        fragment.adapter.clear();
        fragment.loadDoctors();
    }
    
    /**
     * 当前视图是否可以下拉刷新，即视图顶部位置是否合理
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // This stops a refresh from starting while the content is scrolled away from its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
