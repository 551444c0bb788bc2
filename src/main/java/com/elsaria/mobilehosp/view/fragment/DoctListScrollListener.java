/*
 * Pauses Picasso requests tagged with the fragment's activity while the list is flinging, and
 * resumes them in every other scroll state. This keeps a fast fling from starting image loads for
 * rows that only flash past.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class DoctListScrollListener implements AbsListView.OnScrollListener {
    final DoctListFragment doctListFragment;

    DoctListScrollListener(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            Picasso.with(doctListFragment.activity).pauseTag(doctListFragment.activity);
        } else {
            Picasso.with(doctListFragment.activity).resumeTag(doctListFragment.activity);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
