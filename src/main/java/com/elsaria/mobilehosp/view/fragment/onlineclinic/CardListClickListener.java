/*
 * Opens a list dialog built from the detail fragment's cardOptions and hands each pick to
 * CardSelectListener. The picked index is used directly on fragment.cards, so cardOptions and
 * cards must stay in the same order.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.app.AlertDialog;
import android.view.View;

class CardListClickListener implements View.OnClickListener {
    CardListClickListener(OnlineClinicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        builder.setTitle("全部就诊卡");
        builder.setItems((String[]) fragment.cardOptions.toArray(new String[fragment.cardOptions.size()]), new CardSelectListener(this));
        builder.show();
    }

    final OnlineClinicDetailFragment fragment;
}
