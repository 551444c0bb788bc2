/*
 * Shows or hides the pickup-store row of ConfirmOrderActivity whenever the watched text changes,
 * based on whether textGetMethod currently holds the first entry of getMethodOptions.
 */
package com.elsaria.mobilehosp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ConfirmOrderTextWatcher implements TextWatcher {
    final ConfirmOrderActivity activity;

    ConfirmOrderTextWatcher(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads textGetMethod itself rather than the Editable s, and compares ignoring case, so
        // "A" matches "a".
        if (activity.getMethodOptions[0].equalsIgnoreCase(UiUtils.getTextViewValue(activity.textGetMethod))) {
            // Clearing sendShopperId drops any store chosen earlier, so it is not kept once the
            // row is hidden.
            activity.sendShopperId = "";
            activity.textDrugStore.setText("请选择取药门店");
            activity.layoutDrugStore.setVisibility(View.GONE);
        } else {
            activity.layoutDrugStore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
