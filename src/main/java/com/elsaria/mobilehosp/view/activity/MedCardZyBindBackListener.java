/*
 * Click handler that finishes MedCardZyBindActivity, so the user returns to the screen beneath it
 * in the back stack.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class MedCardZyBindBackListener implements View.OnClickListener {
    final MedCardZyBindActivity activity;

    MedCardZyBindBackListener(MedCardZyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
