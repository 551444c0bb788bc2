/*
 * Leaves a 2-pixel gap below every schedule row and no offset on the other three sides, separating
 * consecutive rows.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScheduleItemDecoration extends RecyclerView.ItemDecoration {
    final OnlineScheduFragment scheduFragment;

    ScheduleItemDecoration(OnlineScheduFragment fragment){
        scheduFragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels, not dp, so the gap looks thinner on denser screens.
        outRect.set(0, 0, 0, 2);
    }
}
