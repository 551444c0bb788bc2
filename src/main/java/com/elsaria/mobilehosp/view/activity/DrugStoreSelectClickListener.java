/*
 * Returns the chosen drug store to the screen that started NearestDrugStoreActivity. With a blank
 * storeName it only shows a toast. Otherwise it puts storeName under DrugStoreId and markerTitle
 * under DrugStore, sets RESULT_OK and finishes.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class DrugStoreSelectClickListener implements View.OnClickListener {

    final NearestDrugStoreActivity activity;

    DrugStoreSelectClickListener(NearestDrugStoreActivity nearestDrugStoreActivity) {
        this.activity = nearestDrugStoreActivity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isBlank(activity.storeName)) {
            UiUtils.showToast(activity.activity, "请选择药店");
        }
        else {
            // Reusing the starting intent keeps any extras it already had alongside the two added
            // here.
            Intent intent = activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("DrugStoreId", activity.storeName);
            bundle.putString("DrugStore", activity.markerTitle);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
