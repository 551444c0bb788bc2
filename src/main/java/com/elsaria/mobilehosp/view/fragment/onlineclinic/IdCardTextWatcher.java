/*
 * Keeps the ID card field in the form that OnlineClinicDetailFragment.normalizeIdCard produces
 * while the user types. Each change reads the whole field and normalizes it.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.text.Editable;
import android.text.TextWatcher;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class IdCardTextWatcher implements TextWatcher {
    IdCardTextWatcher(OnlineClinicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        final String input = UiUtils.getTextViewValue(fragment.textIdCard);
        String output = OnlineClinicDetailFragment.normalizeIdCard(input);

        // The text is written back only when normalizing changed it. The setText call fires this
        // watcher again, and that second pass finds nothing to change, which ends the loop. The
        // cursor then moves to the end of the new text.
        if (!input.equals(output)) {
            fragment.textIdCard.setText(output);
            fragment.textIdCard.setSelection(output.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    final OnlineClinicDetailFragment fragment;
}
