/*
 * When the drug-store popup reports it was dismissed, calls dismiss on that same popup.
 */
package com.elsaria.mobilehosp.pay;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NearestDrugStorePopup popup;

    PopupDismissListener(NearestDrugStorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.dismiss();
    }
}
