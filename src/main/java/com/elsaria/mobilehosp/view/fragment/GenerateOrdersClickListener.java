/*
 * Forwards a tap on the generate-orders button to the fragment's address loading, whose callback
 * then opens order confirmation.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

class GenerateOrdersClickListener implements View.OnClickListener {
    final PrstrInfoListFragment fragment;

    GenerateOrdersClickListener(PrstrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadConsignees();
    }
}
