/*
 * When the POI detail panel is dismissed, the category popup opened with it is dismissed too, so
 * both close together.
 */
package com.elsaria.mobilehosp.amap;

import android.widget.PopupWindow;

/**
 * 对话框回调
 */

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CategoryButtonListener parent;

    PopupDismissListener(CategoryButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.activity.poiListPanel.dismiss();
    }
}
