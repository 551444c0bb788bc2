/*
 * Finishes the held MedCardMzActivity on click, so the attached view acts as its close button.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class MedCardCloseListener implements View.OnClickListener {
    final MedCardMzActivity activity;

    MedCardCloseListener(MedCardMzActivity mMedCardMzActivity) {
        activity = mMedCardMzActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
