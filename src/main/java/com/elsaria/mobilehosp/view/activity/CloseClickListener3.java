package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
    final PrstrInfoActivity activity;

    CloseClickListener3(PrstrInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen at once, with nothing saved or confirmed first.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
