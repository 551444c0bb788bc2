package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.m;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final DailyCostItemClickListener owner;
    final m dialog;

    DialogDismissClickListener(DailyCostItemClickListener owner, m dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
