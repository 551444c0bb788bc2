/*
 * Opens the POI list UI when the list button is tapped: a category popup centred on screen and a
 * detail panel at the right edge, both placed in the window of btnShowList.
 */
package com.elsaria.mobilehosp.amap;

import android.view.Gravity;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.view.CategoryPopup;
import com.elsaria.mobilehosp.amap.view.PoiDetailPanel;

/**
 * 分类弹出对话框
 *
 */

class CategoryButtonListener implements View.OnClickListener {
    final AmapSurroundActivity activity;

    CategoryButtonListener(AmapSurroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // New popups are built on every tap and replace the activity's references; the detail
        // panel receives the current poiItems list.
        activity.poiListPanel = new CategoryPopup(activity);
        activity.poiListPanel.showAtLocation((View) activity.findViewById(R.id.btnShowList), Gravity.CENTER, 0, 0);
        activity.poiDetailPanel = new PoiDetailPanel(activity, activity.poiItems);
        activity.poiDetailPanel.showAtLocation((View) activity.findViewById(R.id.btnShowList), Gravity.RIGHT, 0, 0);
        activity.poiDetailPanel.setPoiSelectListener(new PoiSelectListenerImpl(this));
        // Dismissing the detail panel also closes the category popup through PopupDismissListener.
        activity.poiDetailPanel.setOnDismissListener(new PopupDismissListener(this));
    }
}
