/*
 * Forwards a click to RegisterActivity.loadSpecification with the fixed code 00001, so every click
 * asks for the same specification.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RegisterProtocolClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSpecification("00001");
    }
}
