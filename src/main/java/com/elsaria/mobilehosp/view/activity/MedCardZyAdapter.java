/*
 * Binds one inpatient card row per HospZyPatNo, each with a set-default radio button and a delete
 * button. Per-row checked flags live in the activity's checkedStates list, indexed by row position
 * and seeded from the item's isDefault flag the first time a position is bound. The click
 * listeners are inner classes of MedCardZyActivity that carry the row's ids and position.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.HospZyPatNo;

class MedCardZyAdapter extends CommonAdapter<HospZyPatNo> {
    final MedCardZyActivity activity;

    MedCardZyAdapter(MedCardZyActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, HospZyPatNo item) {
        int position = holder.getPosition();
        TextView textSocCard = (TextView) holder.getView(R.id.textSocCard);
        // The social card field is hidden on every row of this list.
        textSocCard.setVisibility(View.GONE);
        // An entry is created when the position equals the list size, meaning the next new row, or
        // when its slot holds null. For example, binding row 0 while the list is empty adds one
        // entry holding whether isDefault is "Y".
        if(activity.checkedStates.size() == position || activity.checkedStates.get(position) == null)
            activity.checkedStates.add(position, "Y".equals(item.getIsDefault()));
        RadioButton btnSetDefault = (RadioButton) holder.getView(R.id.btnSetDefault);
        btnSetDefault.setChecked(activity.checkedStates.get(position).booleanValue());
        btnSetDefault.setText(activity.checkedStates.get(position).booleanValue() ? "默认" : "设为默认");
        // The listener receives this item's hospital id, card number and row position.
        btnSetDefault.setOnClickListener(activity.new CardSelectListener(item.getHospId(), item.getZyPatNo(), position));

        holder.setText(R.id.textCardNO, item.getZyPatNo());
        holder.setText(R.id.textPatName, item.getPatName());
        holder.setText(R.id.textPatPhone, item.getPatPhone());
        holder.setText(R.id.textHospName, item.getHospName());
        holder.setChecked(R.id.btnSetDefault, "Y".equals(item.getIsDefault()));
        holder.setText(R.id.btnSetDefault, "Y".equals(item.getIsDefault()) ? "默认" : "设为默认");

        // The delete listener gets the user card id and the row position.
        holder.setOnClickListener(R.id.btnDelete, activity.new DeleteCardListener(item.getUserCardId(), position));
    }
}
