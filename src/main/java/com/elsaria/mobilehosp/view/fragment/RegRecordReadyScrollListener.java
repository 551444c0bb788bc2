/*
 * Pauses Picasso requests tagged with the fragment's activity while the pending-booking list
 * flings, and resumes them once the list is idle or dragged by finger. Because only a fling
 * pauses, touch dragging still loads doctor photos.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class RegRecordReadyScrollListener implements AbsListView.OnScrollListener {

    final RegRecordReadyFragment fragment;

    RegRecordReadyScrollListener(RegRecordReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // SCROLL_STATE_FLING 手指不接触屏幕，但是屏幕还在滚动的状态
                Picasso.with(fragment.activity).pauseTag(fragment.activity);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 当屏幕停止滚动时为滚动状态独立的时候
                Picasso.with(fragment.activity).resumeTag(fragment.activity);
                break;
            // Resuming here too means a fling followed by a touch restarts loading without waiting
            // for idle.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // SCROLL_STATE_TOUCH_SCROLL 手指接触着滚动的状态
                Picasso.with(fragment.activity).resumeTag(fragment.activity);
                break;
        }
    }

    /**
     * Left empty because only scroll-state changes matter here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
