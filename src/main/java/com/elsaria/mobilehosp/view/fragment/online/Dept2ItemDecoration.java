/*
 * Spaces the cells of the OnlineDept2Fragment grid by giving each child view a small left and
 * bottom inset.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class Dept2ItemDecoration extends RecyclerView.ItemDecoration {
    final OnlineDept2Fragment fragment;

    Dept2ItemDecoration(OnlineDept2Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Offsets are raw pixels, not density-independent units, so the gap looks thinner on denser
     * screens.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 2px gap on the left and bottom of each cell
        outRect.set(2, 0, 0, 2);
    }
}
