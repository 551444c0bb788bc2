/*
 * Reloads the online doctor list when a touch gesture on the bound view ends with ACTION_UP.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.MotionEvent;
import android.view.View;

class OnlineDoctTouchListener implements View.OnTouchListener {
    private final OnlineDoctFragment fragment;
    
    OnlineDoctTouchListener(OnlineDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.adapter.clear();
            fragment.loadDoctors();
        }
        // Returning false does not consume the event, so the view's own touch handling still runs.
        return false;
    }
}
