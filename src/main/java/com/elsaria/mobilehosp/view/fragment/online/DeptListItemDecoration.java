/*
 * Adds a small left and bottom inset around each cell of the OnlineDeptFragment department grid.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DeptListItemDecoration extends RecyclerView.ItemDecoration {
    final OnlineDeptFragment fragment;

    DeptListItemDecoration(OnlineDeptFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Values are raw pixels, so the gap does not scale with screen density.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 2px gap on the left and bottom of each cell
        outRect.set(2, 0, 0, 2);
    }
}
