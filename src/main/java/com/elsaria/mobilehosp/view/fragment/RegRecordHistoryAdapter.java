/*
 * Binds one past registration order to a list row for RegRecordHistoryFragment. It fills in the
 * doctor photo, clinic date and time with the queue number, doctor name and title, department,
 * ticket number and outpatient number. It also picks the button image from the booking status. The
 * button's click goes to the fragment's CommentClickListener for that order.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.RegOrderModel;

class RegRecordHistoryAdapter extends CommonAdapter<RegOrderModel> {

    final RegRecordHistoryFragment fragment;

    RegRecordHistoryAdapter(RegRecordHistoryFragment fragment,
                            Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, RegOrderModel regOrderModel) {

        // A switch on a null String throws, so every order must carry a status.
        String status = regOrderModel.getBookStatus();

        // Stays -1 for any status other than "0" to "5".
        int val = -1;

        switch (status) {
            case "0":
                val = 0;
                break;
            case "1":
                val = 1;
                break;
            case "2":
                val = 2;
                break;
            case "3":
                val = 3;
                break;
            case "4":
                val = 4;
                break;
            case "5":
                val = 5;
                break;
        }

        // 其他状态
        int res = R.drawable.btn_reg_comment;

        // Only status 0 (canceled) and status 4 (expired) replace the default comment image. For
        // example, "4" gives val 4 and btn_reg_expired, while "2" or an unknown status keeps
        // btn_reg_comment.
        switch (val) {
            case 0:
                res = R.drawable.btn_reg_canceled;
                break;
            case 4:
                res = R.drawable.btn_reg_expired;
                break;
        }

        // 医生头像
        holder.setImageUrl(R.id.imgDoctImage, regOrderModel.getDoctHeadImg());
        // 预约记录状态
        holder.setText(R.id.button, regOrderModel.getBookStatusJudge(regOrderModel.getBookStatus()));
        // The same button view gets the status text from getBookStatusJudge and this image
        // resource.
        holder.setImageResource(R.id.button, res);
        // 日期和号数
        holder.setText(R.id.clinDate_and_haoshu,
                regOrderModel.getClinDate() + "  " + regOrderModel.getClinTime() +
                        "      第" + regOrderModel.getClinNumNo() + "号");
        // 医生和职称
        holder.setText(R.id.doctName_and_doctTitle,
                regOrderModel.getDoctName() + "  " + regOrderModel.getDoctTitle());
        // 科室名称
        holder.setText(R.id.deptName, regOrderModel.getDeptName());
        // 取号凭条
        holder.setText(R.id.numId, "取号凭条：" + regOrderModel.getPatGetCertNo());
        // 门诊号
        holder.setText(R.id.clinId, "门诊号：" + regOrderModel.getPatMzNo());
        // 设置事件
        holder.setOnClickListener(R.id.button, fragment.new CommentClickListener(regOrderModel));
    }

}
