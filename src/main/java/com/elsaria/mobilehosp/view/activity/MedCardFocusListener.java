/*
 * Re-queries card info on focus changes when the social card field holds a non-empty value that
 * differs from the last one queried.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class MedCardFocusListener implements View.OnFocusChangeListener {
    final MedCardMzBindActivity activity;

    MedCardFocusListener(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // This runs on gaining and on losing focus; comparing with socCardNo means tabbing in and
        // out with unchanged text sends no new query.
        if (UiUtils.getEditTextValue(activity.textSocCard).length() > 0
                && !UiUtils.getEditTextValue(activity.textSocCard).equals(activity.socCardNo)) {
            // socCardNo is updated before the query call, so a later focus change with the same
            // text is skipped.
            activity.socCardNo = UiUtils.getEditTextValue(activity.textSocCard);
            activity.queryMzCardInfo(false);
        }
    }
}
