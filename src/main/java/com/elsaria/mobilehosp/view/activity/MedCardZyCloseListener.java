/*
 * Closes MedCardZyActivity by calling finish on it when the view this listener is attached to is
 * clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class MedCardZyCloseListener implements View.OnClickListener {
    final MedCardZyActivity activity;

    MedCardZyCloseListener(MedCardZyActivity medCardZyActivity) {
        this.activity = medCardZyActivity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
