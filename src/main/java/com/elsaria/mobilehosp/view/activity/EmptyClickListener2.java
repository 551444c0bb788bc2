package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Consumes the click with no action.
 */
class EmptyClickListener2 implements View.OnClickListener {

    final OrdersAdapter host;

    EmptyClickListener2(OrdersAdapter orderFormAdapter) {
        host = orderFormAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
