/*
 * Click listener tied to an OrderDetActivity whose onClick body is empty, so a click changes
 * nothing.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class OrderDetNoOpListener implements View.OnClickListener {
    final OrderDetActivity activity;

    OrderDetNoOpListener(OrderDetActivity orderDetActivity) {
        activity = orderDetActivity;
    }

    public void onClick(View view) {
    }
}
