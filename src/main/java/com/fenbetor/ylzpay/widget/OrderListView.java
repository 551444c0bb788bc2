/*
 * Vertical list of order charge lines, each with a goods name on the left and a price prefixed
 * with ¥ on the right. setOrderChargeDetail copies the given list, and setShowAll switches between
 * the first four lines and all of them. Both methods rebuild every row through refreshDetails.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.bean.OrderChargeDetail;
import com.fenbetor.ylzpay.pay.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListView extends LinearLayout{

	private List<OrderChargeDetail> details = new ArrayList<OrderChargeDetail>();
	private Context context;
	private boolean showAll = false;//是否显示全部
	/**
	 * There is no setter for this value, so the collapsed view shows at most four lines.
	 */
	private int showNum = 4;//默认显示4条订单详情记录
	
	public OrderListView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private void init(){
		setOrientation(VERTICAL);
	}
	
	private void refreshDetails(){
		this.removeAllViews();
		int showLen = 0;
		// The collapsed length is the smaller of showNum and the list size: 6 details show 4 rows,
		// and 3 details show all 3.
		if(showAll){
			showLen = details.size();
		}else{
			if(showNum > details.size()){
				showLen = details.size();
			}else{
				showLen = showNum;
			}
		}
		for(int i=0;i<showLen;i++){
			OrderChargeDetail detail = details.get(i);
			// Null entries add no row but still count toward the limit, so a collapsed list of 4
			// that holds one null shows 3 rows.
			if(detail!=null){
				LinearLayout textLayout = new LinearLayout(context);
				textLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				textLayout.setOrientation(HORIZONTAL);
				//名称
				if(!TextUtils.isEmpty(detail.getGoodsName())){
					TextView nameView = new TextView(context);
					nameView.setTextSize(15);
					nameView.setTextColor(Color.parseColor("#808080"));
					nameView.setText(detail.getGoodsName());
					LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
					nameParams.weight = 1;
					textLayout.addView(nameView,nameParams);
				}
				//价格
				if(!TextUtils.isEmpty(detail.getPrice())){
					TextView priceView = new TextView(context);
					priceView.setTextSize(15);
					priceView.setTextColor(Color.parseColor("#808080"));
					priceView.setText("¥ "+detail.getPrice());
					LayoutParams priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textLayout.addView(priceView,priceParams);
				}
				// Every line except the first gets 8dp of top padding to space the rows apart.
				if(i!=0){
					textLayout.setPadding(0, DensityUtil.dpToPx(context, 8), 0, 0);
				}
				this.addView(textLayout);
			}
		}
		this.postInvalidate();
	}
	
	public boolean isShowAll() {
		return showAll;
	}

	public int getShowNum() {
		return showNum;
	}

	public void setOrderChargeDetail(List<OrderChargeDetail> details){
		// The list is copied, so later changes to the caller's list do not appear until this
		// method is called again.
		this.details.clear();
		this.details.addAll(details);
		refreshDetails();
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
		refreshDetails();
	}
}
