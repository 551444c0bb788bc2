/*
 * Placeholder click handler for OrdersAdapter. Setting it makes a view clickable while the click
 * itself does nothing.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Consumes the click with no action.
 */
class OrdersNoOpListener implements View.OnClickListener {

    final OrdersAdapter host;

    OrdersNoOpListener(OrdersAdapter orderFormAdapter) {
        host = orderFormAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
