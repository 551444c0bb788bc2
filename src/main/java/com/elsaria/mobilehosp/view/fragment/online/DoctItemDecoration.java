/*
 * Gives the doctor list items zero offsets, so this decoration adds no spacing and cells sit
 * directly against each other.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DoctItemDecoration extends RecyclerView.ItemDecoration {
    final OnlineDeptDoctFragment fragment;

    DoctItemDecoration(OnlineDeptDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }
}
