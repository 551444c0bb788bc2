/*
 * Enables the register button only while the watched checkbox is checked. Unchecking the box
 * disables registering again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.CompoundButton;

class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterCheckedListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.btnRegister.setEnabled(isChecked);
    }
}
