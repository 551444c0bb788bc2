/*
 * Click handler that empties RegisterActivity's textCheckNum field and leaves the other inputs as
 * they are.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ClearCheckNumClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    ClearCheckNumClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textCheckNum.setText("");
    }
}
