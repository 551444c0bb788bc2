/*
 * Click handler that opens MedCardMzBindActivity from MedCardMzActivity with a plain
 * startActivity, so no result comes back to the card screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class MedCardBindClickListener implements View.OnClickListener {

    final MedCardMzActivity activity;

    MedCardBindClickListener(MedCardMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent bindCardIntent = new Intent(activity.activity, MedCardMzBindActivity.class);
        activity.startActivity(bindCardIntent);
    }
}
