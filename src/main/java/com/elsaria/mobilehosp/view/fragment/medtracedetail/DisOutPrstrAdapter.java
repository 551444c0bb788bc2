/*
 * Binds each discharge-prescription row of DisOutPrstrFragment's list. Besides drug name,
 * specification, dose, frequency and day count, it fills a received-quantity column from the
 * model's total unit count.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.ClinRecordPrstrInfoModel;

class DisOutPrstrAdapter extends CommonAdapter<ClinRecordPrstrInfoModel> {
    final DisOutPrstrFragment fragment;

    DisOutPrstrAdapter(DisOutPrstrFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, ClinRecordPrstrInfoModel item) {
        TextView textDay = (TextView) holder.getView(R.id.textDay);
        // The day column is visible only when the fragment's mzFlag is exactly "0". Null or any
        // other value hides it with GONE. The check runs on every bind.
        textDay.setVisibility("0".equals(fragment.mzFlag) ? View.VISIBLE : View.GONE);
        holder.setText(R.id.textDrugName, item.getDrugName());
        holder.setText(R.id.textDrugSpecifications, item.getOrdItmSpeci());
        holder.setText(R.id.textDrugDose, item.getUseUnitCount());
        holder.setText(R.id.textTimes, item.getExecFreqName());
        holder.setText(R.id.textDay, item.getDayNum());
        // This is the one column the clinic prescription row does not have.
        holder.setText(R.id.textReceiveNum, item.getAllUnitCount());
    }
}
