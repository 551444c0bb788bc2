/*
 * Click handler for a row's get-number button in YzAdapter, which asks for confirmation in an
 * alert built on the adapter's context. The confirm button goes to AmPmConfirmListener, which gets
 * this listener and through it the row's date, campaign and position. The cancel button goes to
 * ConfirmNumDismissListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.CampaignYz;

class ConfirmNumClickListener
    implements android.view.View.OnClickListener
{
    final YzAdapter adapter;
    final String date;
    final CampaignYz campaign;
    final int position;


    ConfirmNumClickListener(YzAdapter adapter, String date, CampaignYz campaign, int position)
    {
        this.adapter = adapter;
        this.date = date;
        this.campaign = campaign;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("\u63D0\u793A");
        builder.setMessage("\u786E\u8BA4\u62A2\u53F7?");
        builder.setPositiveButton("\u786E\u8BA4", new AmPmConfirmListener(this));
        builder.setNegativeButton("\u53D6\u6D88", new ConfirmNumDismissListener(this));
        builder.create().show();
    }
}
