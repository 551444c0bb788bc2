/*
 * Reloads the ward team list each time a touch ends. On ACTION_UP the list is emptied, and the
 * adapter is notified so the grid clears at once. Then loadDepts fetches fresh data.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.MotionEvent;
import android.view.View;

class WardTouchListener implements View.OnTouchListener {
    final OnlineWardFragment fragment;

    WardTouchListener(OnlineWardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_UP){
            this.fragment.teamList.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loadDepts();
        }
        // Returning false lets the view keep handling the touch normally.
        return false;
    }
}
