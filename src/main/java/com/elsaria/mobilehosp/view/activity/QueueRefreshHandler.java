/*
 * Connects the pull-to-refresh frame to the queue screen. A pull reloads the queue list, and it is
 * allowed only when the content can be pulled down.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class QueueRefreshHandler implements PtrHandler {
    final QueueJZActivity activity;

    QueueRefreshHandler(QueueJZActivity mQueueJZActivity) {
        activity = mQueueJZActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Nothing here ends the refresh; QueueListCallback calls refreshComplete in both its
        // success and error paths.
        activity.loadQueueList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
