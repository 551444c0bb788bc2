/*
 * Click listener bound to an experts fragment; a click changes no state and starts no work.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

class OnlineExpertsClickListener implements View.OnClickListener {
    private final OnlineExpertsFragment fragment;
    
    OnlineExpertsClickListener(OnlineExpertsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
    }
}
