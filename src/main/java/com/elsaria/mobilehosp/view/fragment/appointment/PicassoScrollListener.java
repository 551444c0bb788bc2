/*
 * Pauses Picasso image requests tagged with the host activity while the list is flinging, and
 * resumes them on any other scroll state, so images load only once scrolling slows.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class PicassoScrollListener implements AbsListView.OnScrollListener {

    final AppointMainFragment fragment;

    PicassoScrollListener(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            Picasso.with(fragment.activity).pauseTag(fragment.activity);
        } else {
            Picasso.with(fragment.activity).resumeTag(fragment.activity);
        }
    }

    /**
     * Left empty because only scroll-state changes matter here.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
