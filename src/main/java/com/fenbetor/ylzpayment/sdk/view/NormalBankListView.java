/*
 * Lays out a vertical list of saved bank cards, with one NormalListItemView row per card map, each
 * followed by a 1-pixel grey divider. setView turns each map into a display title through
 * formatName and passes the card id, which the row keeps as its tag. setSelect later walks the
 * children and shows the check icon only on the row whose tag equals the given card id.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import payment.sdk.util.AppConfig;
import payment.sdk.util.ParamUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NormalBankListView extends LinearLayout {

	private List<HashMap<String, String>> items;
	private View.OnClickListener listener;

	/**
	 * Joins the bank name, the card type name and the parenthesised result of
	 * ParamUtils.lastFourDigits on the card number, skipping any key whose value is null. A map
	 * with none of the three keys yields an empty string.
	 */
	public String formatName(Map<String, String> oneItem) {
		// 例如中国农业银行(储蓄卡)(5344)

		String title = "";

		if (oneItem.get(AppConfig.KEY_BANK_NAME) != null) {
			title += oneItem.get(AppConfig.KEY_BANK_NAME);
		}

		if (oneItem.get(AppConfig.KEY_BANK_CARD_TYPE_NAME) != null) {
			title += oneItem.get(AppConfig.KEY_BANK_CARD_TYPE_NAME);
		}

		if (oneItem.get(AppConfig.KEY_BANK_CARD_NO) != null) {
			title += "(" + ParamUtils
					.lastFourDigits(oneItem.get(AppConfig.KEY_BANK_CARD_NO)) + ")";
		}

		return title;
	}

	public NormalBankListView(Context c, List<HashMap<String, String>> items,
			View.OnClickListener lis) {
		super(c);

		this.items = items;
		this.listener = lis;

		setView(items);

	}

	/**
	 * Dividers are plain Views, so the instanceof test skips them. Rows built without a card id
	 * have no tag and are always unchecked. A null cardId unchecks every row, since equals(null)
	 * is false.
	 */
	public void setSelect(String cardId) {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v instanceof NormalListItemView) {
				NormalListItemView nliv = (NormalListItemView) v;

				if (nliv.getTag() != null) {
					nliv.setChecked(nliv.getTag().equals(cardId));
				} else {
					nliv.setChecked(false);
				}
			}
		}
	}

	public void setView(List<HashMap<String, String>> items) {

		LayoutParams params = new LayoutParams(0, 0);
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;

		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);

		// Rows are appended after any existing children; nothing is cleared first.
		Iterator<HashMap<String, String>> it = items.iterator();
		while (it.hasNext()) {

			Map<String, String> oneItem = it.next();
			Map<String, Object> mValue = new HashMap<String, Object>();

			String title = formatName(oneItem);

			mValue.put("cardTypeName", title);
			mValue.put("id", oneItem.get(AppConfig.KEY_BANK_CARD_ID));
			// This writes into the caller's own map before the row copies it, so both the row's
			// map and the list passed in carry type "2".
			oneItem.put("type", "2");
			NormalListItemView tmp = new NormalListItemView(getContext(), mValue,
					oneItem);
			if (listener != null) {
				tmp.setItemOnclick(listener);
			}
			View v = new View(getContext());
			LayoutParams vParams = new LayoutParams(0, 0);
			vParams.width = LayoutParams.MATCH_PARENT;
			vParams.height = 1;
			v.setLayoutParams(vParams);
			v.setBackgroundColor(Color.parseColor("#bfbfbf"));
			this.addView(tmp);
			this.addView(v);

		}
	}
}
