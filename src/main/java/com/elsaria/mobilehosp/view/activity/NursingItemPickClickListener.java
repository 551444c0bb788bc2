/*
 * Shows a list dialog of NurseAppointActivity's itemNames and passes the tapped row index to
 * NursingItemClickListener, which fills in the chosen item.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击弹出护理项目清单
 */
class NursingItemPickClickListener implements View.OnClickListener {

    final NurseAppointActivity activity;

    NursingItemPickClickListener(NurseAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle("护理项目");
        // If itemNames is empty, the dialog shows only its title.
        builder.setItems(
                activity.itemNames.toArray(new String[activity.itemNames.size()]),
                new NursingItemClickListener(this));
        builder.show();
    }
}
