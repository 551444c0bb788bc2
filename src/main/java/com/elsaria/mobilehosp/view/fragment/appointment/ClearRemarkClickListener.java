/*
 * Empties the remark box and resets the character counter to the full 1000-character allowance,
 * which matches the limit RemarkTextWatcher enforces.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;

class ClearRemarkClickListener implements View.OnClickListener {
    final AppointInfoAffirmFragment fragment;

    ClearRemarkClickListener(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editTextPatDestr.setText("");
        fragment.textDestrSize.setText(String.valueOf(1000));
    }
}
