/*
 * Renders each shipping address row for the consignee screen. It marks the default address, picks
 * the row background by whether the owning activity was opened for selection, fills in name,
 * address and phone, and wires the delete and edit buttons to the activity's own listener classes
 * with the row position.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;

/**
 * 收货地址适配器
 */
class ConsigneeAdapter extends CommonAdapter<ConsigneeInfo> {
    /**
     * Owning activity; its isFromSelect flag and inner listener classes are read on every bind.
     */
    private final ConsigneeActivity activity;

    ConsigneeAdapter(ConsigneeActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ConsigneeInfo adapter) {
        int index = holder.getPosition();

        // Only the exact string "Y" counts as default; any other value gets the plain label and
        // border.
        if (adapter.getIsDefault().equals("Y")) {
            holder.setVisible(R.id.textConsigneeDefaultLabel, true);
            // Both branches set visibility and background, so a recycled row never keeps the
            // styling of the address it showed before.
            holder.setBackgroundRes(R.id.layoutConsignee, activity.isFromSelect ? R.drawable.btn_glaucous_border_white_bg : R.drawable.bg_white_border_blue);
        } else {
            holder.setVisible(R.id.textConsigneeDefaultLabel, false);
            holder.setBackgroundRes(R.id.layoutConsignee, activity.isFromSelect ? R.drawable.btn_gray_border_white_bg : R.drawable.bg_white_border_gray);
        }

        holder.setText(R.id.textConsigneeName, adapter.getReceiveUser());
        holder.setText(R.id.textConsigneeAddress, adapter.getFullAddress());
        holder.setText(R.id.textConsigneePhone, adapter.getReceivePhone());

        // The position read at bind time goes to both listeners, and delete also gets the address
        // id.
        holder.setOnClickListener(R.id.btnConsigneeDelete, activity.new ConsigneeDeleteClickListener(adapter.getAddressId(), index));
        holder.setOnClickListener(R.id.btnConsigneeEdit, activity.new ConsigneeEditClickListener(index));
    }

}
