/*
 * Fills one recharge record row. It colours the status text by cash status code and suffixes the
 * hospital name with a clinic or inpatient label chosen by the activity's record type. It also
 * sets the card-number label, the time and the amount formatted to two places.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.RechargeRecord;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class RechargeRecordAdapter extends CommonAdapter<RechargeRecord> {
    final RechargeRecordActivity activity;

    RechargeRecordAdapter(RechargeRecordActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, RechargeRecord rechargeRecord) {
        // -1 is the index for any status outside "0" to "4".
        int cashIndex = -1;
        String color = "";
        // The first switch maps status strings to indices. The second picks the colour, so "0" and
        // "3" are green, "1" and "4" are red, and "2" is orange. For example, "2" becomes index 2
        // and then "#FFA500".
        switch (rechargeRecord.getCashStatus()) {
            case "0":
                cashIndex = 0;
                break;
            case "1":
                cashIndex = 1;
                break;
            case "2":
                cashIndex = 2;
                break;
            case "3":
                cashIndex = 3;
                break;
            case "4":
                cashIndex = 4;
                break;
        }
        // An unknown status leaves the index at -1 and matches no case here, so color stays "" and
        // the font tag gets an empty colour.
        switch (cashIndex) {
            case 0:
                color = "#008000";
                break;
            case 1:
                color = "#FF0000";
                break;
            case 2:
                color = "#FFA500";
                break;
            case 3:
                color = "#008000";
                break;
            case 4:
                color = "#FF0000";
                break;
        }
        ((TextView) holder.getView(R.id.textCashStatus)).setText(Html.fromHtml("<span>" +
                "<font color='" + color + "'>" + rechargeRecord.getCashStatusStr() + "</font>" +
                "</span>"));


        // recordType is compared with "MZ" ignoring case; any other value, null included, selects
        // the inpatient labels here and on the next line.
        holder.setText(R.id.textCashName, rechargeRecord.getHospName()
                + ("MZ".equalsIgnoreCase(activity.recordType)? "_门诊充值": "_住院充值"));
        holder.setText(R.id.textZyMzCard, ("MZ".equalsIgnoreCase(activity.recordType)? "门诊号：": "住院号：")
                + rechargeRecord.getZyMzCard());
        holder.setText(R.id.textCashTime, rechargeRecord.getCashTime());
        // getCashSum is parsed with Double.valueOf, which throws NumberFormatException for
        // non-numeric text; the result goes to formatDecimal with 2 places and is shown after "¥".
        holder.setText(R.id.textCashSum, "¥" + CommonUtils.formatDecimal(Double.valueOf(rechargeRecord.getCashSum()), 2));
    }
}
