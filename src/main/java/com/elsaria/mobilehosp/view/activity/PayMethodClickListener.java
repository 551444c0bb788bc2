/*
 * Dialog item handler that shows the chosen pay or pickup option. The item index, which, selects
 * an entry of getMethodOptions on the activity reached through ConfirmPayModeClickListener, and
 * that entry is written into textGetMethod. For example, which 1 shows getMethodOptions[1].
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class PayMethodClickListener implements DialogInterface.OnClickListener {

    final ConfirmPayModeClickListener holder;

    PayMethodClickListener(ConfirmPayModeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.holder.activity.textGetMethod.setText(this.holder.activity.getMethodOptions[which]);
    }
}
