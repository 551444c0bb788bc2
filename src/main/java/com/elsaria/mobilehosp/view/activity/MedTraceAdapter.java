/*
 * List adapter that fills one row per MedTraceModel with the visit date, hospital, department,
 * doctor and visit type, and makes each row clickable.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.MedTraceModel;

class MedTraceAdapter extends CommonAdapter<MedTraceModel> {
    final MedTraceActivity activity;

    MedTraceAdapter(MedTraceActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, MedTraceModel model) {
        // clinTime is read by position: characters 5 to 9 give month and day and characters 0 to 3
        // give the year, as in a yyyy-MM-dd prefix. A value shorter than ten characters throws.
        holder.setText(R.id.textMonthAndDay, model.getClinTime().substring(5, 10));
        holder.setText(R.id.textYear, model.getClinTime().substring(0, 4));
        holder.setText(R.id.textHospName, model.getHospName());
        holder.setText(R.id.textClinDeptName, model.getClinDeptName());
        holder.setText(R.id.textDoctName, model.getClinDoctName());
        holder.setText(R.id.textClinDoctPost, model.getClinDoctPost());
        // Visit type 0 shows outpatient, 1 shows inpatient, and anything else, null included,
        // shows unknown.
        holder.setText(R.id.textPatInType, "0".equals(model.getPatInType()) ? "门诊" : ("1".equals(model.getPatInType()) ? "住院" : "未知"));
        holder.setOnClickListener(R.id.layoutMedTrace, new MedTraceItemListener(this, model));
    }
}
