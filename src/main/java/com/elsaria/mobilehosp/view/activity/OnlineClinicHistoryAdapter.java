/*
 * Binds each online clinic history record to a row: department and doctor, a status label, the
 * illness description and the clinic date, and attaches a listener that opens the record's
 * details.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;

class OnlineClinicHistoryAdapter extends CommonAdapter<OnlineClinicInfo> {

    final OnlineClinicHistoryActivity activity;

    OnlineClinicHistoryAdapter(OnlineClinicHistoryActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, OnlineClinicInfo info) {
        // Status codes "0" to "5" map to labels; any other code leaves the label empty.
        String statusName = "";
        int statusNameIndex = -1;
        // A null status would throw NullPointerException, because switching on a null String does.
        switch (info.getClinStatus()) {
            case "0":
                statusNameIndex = 0;
                break;
            case "1":
                statusNameIndex = 1;
                break;
            case "2":
                statusNameIndex = 2;
                break;
            case "3":
                statusNameIndex = 3;
                break;
            case "4":
                statusNameIndex = 4;
                break;
            case "5":
                statusNameIndex = 5;
                break;
        }
        // Example: code "2" gives index 2, which shows "已就诊".
        switch (statusNameIndex) {
            case 0:
                statusName = "已取消";
                break;
            case 1:
                statusName = "已预约";
                break;
            case 2:
                statusName = "已就诊";
                break;
            case 3:
                statusName = "已停诊";
                break;
            case 4:
                statusName = "已过期";
                break;
            case 5:
                statusName = "已确认";
                break;
        }
        holder.setText(R.id.textDeptAndDoct, info.getDeptName() + " | " + info.getDoctName());
        holder.setText(R.id.textClinStatus, statusName);
        holder.setText(R.id.textDiagName, "病情描述:" + info.getDiagName());
        holder.setText(R.id.textClinDate, info.getClinDate());
        // A new listener is made per bind and keeps this record, so the click opens the row's
        // current data.
        holder.setOnClickListener(R.id.layoutHistory, new OnlineClinicHistoryItemListener(this, info));
    }
}
