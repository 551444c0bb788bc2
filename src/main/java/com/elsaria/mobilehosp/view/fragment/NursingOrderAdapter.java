/*
 * Binds NursingOrder rows for MyNursingFragment. The fragment's status chooses which date is shown
 * and whether the row's cancel text gets a confirmation listener.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.NursingOrder;

class NursingOrderAdapter extends CommonAdapter<NursingOrder> {

    final MyNursingFragment fragment;

    NursingOrderAdapter(MyNursingFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, NursingOrder order) {
        String time = "";
        // Status 0 and 6 show the creation date and enable the cancel text, 1 shows the audit date
        // and 2 the completion date; any other status leaves the date empty.
        switch (fragment.status) {
            case 0:
                time = order.getCreateDate();
                holder.setVisible(R.id.textNursingCancel, true);
                // Each listener captures this row's order, so confirming cancels that order's id.
                holder.setOnClickListener(R.id.textNursingCancel, new OrderDeleteClickListener(this, order));
                break;
            case 1:
                time = order.getAuditDate();
                break;
            case 2:
                time = order.getCompleteDate();
                break;
            case 6:
                time = order.getCreateDate();
                holder.setVisible(R.id.textNursingCancel, true);
                holder.setOnClickListener(R.id.textNursingCancel, new NursingDeleteClickListener(this, order));
                break;
        }

        holder.setText(R.id.textNursingName, order.getOrderTitle());
        // The amount is shown with 元 appended; for example, 120 becomes 120元.
        holder.setText(R.id.textNursingMoney, order.getOrderMoney() + "元");
        holder.setText(R.id.textNursingDate, time);
        holder.setText(R.id.textNursingPeople, order.getOrderName());
        holder.setText(R.id.textNursingPhone, order.getOrderPhone());
    }
}
