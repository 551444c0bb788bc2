/*
 * Binds each queue entry for QueueJZActivity: department, clinic date, the user's own number,
 * doctor, the number now being seen, and up to three waiting numbers. A blank current number is
 * replaced by a no-one-in-consultation text, and an empty waiting list by a no-one-preparing text.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.QueueModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class QueueAdapter extends CommonAdapter<QueueModel> {

	final QueueJZActivity activity;

	QueueAdapter(QueueJZActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, QueueModel item) {
		String queueStr = "";
		// prePatCount chooses how many of queryNo1 to queryNo3 join the list; e.g. 2 with numbers
		// 5 and 6 gives "5号、6号". Zero, or any count outside 1 to 3, leaves the string empty, so
		// the no-one-preparing text is shown.
		switch(item.getPrePatCount()){
			case 0:
				break;
			case 1:
				queueStr = item.getQueryNo1()+"号";
				break;
			case 2:
				queueStr = item.getQueryNo1()+"号、"+item.getQueryNo2()+"号";
				break;
			case 3:
				queueStr = item.getQueryNo1()+"号、"+item.getQueryNo2()+"号、"+item.getQueryNo3()+"号";
				break;
		}
		holder.setText(R.id.textDeptName, item.getDeptName());
		holder.setText(R.id.textClinDate, item.getClinDate());
		holder.setText(R.id.textQueryNoMy, item.getQueryNoMy()+"号");
		holder.setText(R.id.textDoctName, item.getDoctName());
		holder.setText(R.id.textQueryNoNow, CommonUtils.isBlank(item.getQueryNoNow())?"当前无人正在就诊":item.getQueryNoNow()+"号");
		holder.setText(R.id.textQueryNo, CommonUtils.isBlank(queueStr)?"当前无人正在准备":queueStr);
		// 刷新
		holder.setOnClickListener(R.id.btnRefresh, new EmptyClickListener(this));
	}

}
