/*
 * Adds a small left and bottom inset around each cell of the OnlineWardFragment team grid.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class WardItemDecoration extends RecyclerView.ItemDecoration {
    final OnlineWardFragment fragment;

    WardItemDecoration(OnlineWardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Values are raw pixels and do not scale with screen density.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 2px gap on the left and bottom of each cell
        outRect.set(2, 0, 0, 2);
    }
}
