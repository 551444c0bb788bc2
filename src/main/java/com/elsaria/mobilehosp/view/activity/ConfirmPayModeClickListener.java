/*
 * On click, shows a dialog listing the order activity's getMethodOptions and hands item taps to
 * PayMethodClickListener, which gets this listener and through it the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ConfirmPayModeClickListener implements View.OnClickListener{
    final ConfirmOrderActivity activity;

    ConfirmPayModeClickListener(ConfirmOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity.activity);
        builder.setTitle("选择取药方式");
        builder.setItems(activity.getMethodOptions, new PayMethodClickListener(this));
        builder.show();
    }
}
