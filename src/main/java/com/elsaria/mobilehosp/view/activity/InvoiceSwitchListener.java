/*
 * Shows the invoice-details layout while the switch is checked and hides it while unchecked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.CompoundButton;

class InvoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ConfirmOrderActivity activity;

    InvoiceSwitchListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE rather than INVISIBLE, so the hidden layout takes up no space.
        activity.layoutNeedInvoice.setVisibility(isChecked ? View.VISIBLE: View.GONE);
    }
}
