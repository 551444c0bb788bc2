/*
 * Binds each medical-card row for MedCardMzActivity and keeps the default-card radio state in the
 * activity's checkedStates list, indexed by row position. A slot is seeded from the card's
 * isDefault flag only the first time that position is bound, so later changes made through the
 * activity are kept when rows are recycled. The set-default and delete buttons each get an
 * activity inner listener carrying the card identifiers and the position.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.widget.RadioButton;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.Card;

class CardAdapter extends CommonAdapter<Card> {

	final MedCardMzActivity activity;

	CardAdapter(MedCardMzActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, Card item) {
		int position = holder.getPosition();
		// Seeding happens when the position is the next free index or its slot holds null; e.g.
		// binding position 0 on an empty list adds entry 0 as true when isDefault is "Y".
		if(activity.checkedStates.size() == position || activity.checkedStates.get(position) == null){
			activity.checkedStates.add(position, "Y".equals(item.getIsDefault()));
		}
		RadioButton btnSetDefault = holder.getView(R.id.btnSetDefault);
		btnSetDefault.setChecked(activity.checkedStates.get(position));
		// The label follows the stored state rather than the card field, so it shows the default
		// text only while checked.
		btnSetDefault.setText(activity.checkedStates.get(position)?"默认":"设为默认");
		btnSetDefault.setOnClickListener(activity.new SetDefaultCardClickListener(item.getHospId(), item.getMzCard(), position));
		holder.setText(R.id.textCardNO, item.getMzCard());
		holder.setText(R.id.textSocCard, item.getSocCard());
		holder.setText(R.id.textPatName, item.getPatName());
		holder.setText(R.id.textPatPhone, item.getPatPhone());
		holder.setText(R.id.textHospName, item.getHospName());
		holder.setOnClickListener(R.id.btnDelete, activity.new DeleteCardClickListener(item.getUserCardId(), position));
	}

}
