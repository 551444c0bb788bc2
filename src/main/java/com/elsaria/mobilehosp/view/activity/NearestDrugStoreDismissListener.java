/*
 * Runs when a popup window is dismissed and calls dismiss on the activity's mapPopup, so the map
 * popup closes along with it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.PopupWindow;

class NearestDrugStoreDismissListener implements PopupWindow.OnDismissListener {

    final NearestDrugStoreActivity activity;

    NearestDrugStoreDismissListener(NearestDrugStoreActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onDismiss() {
        // 关闭弹窗
        activity.mapPopup.dismiss();
    }
}
