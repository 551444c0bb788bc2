/*
 * Opens MedCardZyBindActivity from MedCardZyActivity when the view this listener is attached to is
 * clicked, and leaves the current screen open beneath it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class MedCardZyBindClickListener implements View.OnClickListener {
    final MedCardZyActivity activity;

    MedCardZyBindClickListener(MedCardZyActivity medCardZyActivity) {
        this.activity = medCardZyActivity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, MedCardZyBindActivity.class);
        activity.startActivity(intent);
    }
}
