/*
 * Reacts to a card chosen in RechargeActivity's spinner. It copies that card's number, hospital id
 * and patient name into the activity and starts a balance query. The opType string picks the data
 * source: MZ reads activity.cards, ZY reads activity.zyPatNos, and any other value ignores the
 * selection.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * 下拉框监听
 */
class RechargeCardSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final RechargeActivity activity;

	RechargeCardSpinnerListener(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// A String switch compares with equals, so opType must be non-null or this throws.
		switch (activity.opType)
		{
		case "MZ":
			// Logs the card held before this selection, because the field is only updated on the
			// next lines.
			JLog.e("--->>MZ" + activity.mzCard);
			// The position must index cards, so cards has to be in the same order as the
			// spinner's items.
			activity.mzCard = activity.cards.get(position).getMzCard();
			System.out.println("XZ" + activity.mzCard);
			activity.hospId = activity.cards.get(position).getHospId();
			System.out.println("XZHSP" + activity.hospId);
			activity.textPatName.setText(activity.cards.get(position).getPatName());

			// The query needs both values. If either is blank, the three money fields are cleared
			// so figures from a previously chosen card do not stay on screen.
			if (!CommonUtils.isBlank(activity.mzCard) && !CommonUtils.isBlank(activity.hospId))
			{
				activity.queryMzBalance();
			} else
			{
				activity.textLeftMoney.setText("");
				activity.textNotMoney.setText("");
				activity.textNeedMoney.setText("");
			}
			break;
		case "ZY":
			JLog.e("--->>ZY" + activity.zyCard);
			// The position indexes zyPatNos here, not cards.
			activity.zyCard = activity.zyPatNos.get(position).getZyPatNo();
			activity.hospId = activity.zyPatNos.get(position).getHospId();
			activity.textPatName.setText(activity.zyPatNos.get(position).getPatName());

			if (!CommonUtils.isBlank(activity.zyCard) && !CommonUtils.isBlank(activity.hospId))
			{
				activity.queryZyBalance();
			} else
			{
				activity.textLeftMoney.setText("");
				activity.textNotMoney.setText("");
				activity.textNeedMoney.setText("");
			}
			break;
		default:
			break;

		}

	}

	/**
	 * Clearing the selection leaves the previous card's fields and figures in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
