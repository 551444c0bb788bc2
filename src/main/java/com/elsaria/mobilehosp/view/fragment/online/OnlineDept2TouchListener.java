/*
 * Reloads the team list whenever a touch on the view ends. On ACTION_UP the fragment's teams list
 * is emptied and loadDepts is called.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.MotionEvent;
import android.view.View;

class OnlineDept2TouchListener implements View.OnTouchListener {
    final OnlineDept2Fragment fragment;

    OnlineDept2TouchListener(OnlineDept2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_UP){
            this.fragment.teams.clear();
            this.fragment.loadDepts();
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
