/*
 * Click handler for OnlineScheduFragment that finishes the whole host activity, rather than
 * popping back a single fragment.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OnlineScheduFragment scheduFragment;

    BackClickListener(OnlineScheduFragment fragment){
        scheduFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        scheduFragment.getActivity().finish();
    }
}
