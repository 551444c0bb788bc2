/*
 * Touch listener for OnlineTeamFragment that, when the finger lifts, clears the team adapter and
 * reloads the team list; other touch actions are ignored.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.MotionEvent;
import android.view.View;

class TeamTouchListener implements View.OnTouchListener {
    final OnlineTeamFragment teamFragment;

    TeamTouchListener(OnlineTeamFragment fragment){
        teamFragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            teamFragment.adapter.clear();
            teamFragment.loadTeamList();
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
