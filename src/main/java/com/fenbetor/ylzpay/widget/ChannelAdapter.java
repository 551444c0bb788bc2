/*
 * Adapts a list of OrderChannel payment options into rows built in code, each with a logo, a name
 * over a note, a check icon and a divider underneath. getView binds a channel into a row from
 * createRow and reuses the row's ViewHolder through its tag. Each row gets a fresh
 * ChannelClickListener, which marks one channel checked, stores selectedIndex in this adapter and
 * calls the ChannelSelectedListener. Because of that, getSelectedChannel returns a channel only
 * after a row has been clicked.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.bean.OrderChannel;
import com.fenbetor.ylzpay.pay.ApiUrls;
import com.fenbetor.ylzpay.pay.DensityUtil;
import com.fenbetor.ylzpay.pay.ImageLoader;
import com.fenbetor.ylzpay.pay.ResourceLoader;

import java.util.List;

public class ChannelAdapter extends BaseAdapter{
	
	Context context;
	List<OrderChannel> channels;
	/**
	 * Static, so every adapter shares one loader, and each constructor call replaces it with one
	 * built on the newest adapter's context.
	 */
	private static ImageLoader imageLoader;
	/**
	 * Index into channels of the last clicked row, written by ChannelClickListener; -1 means
	 * nothing has been chosen yet.
	 */
	int selectedIndex = -1;
	
	
	public ChannelAdapter(Context context,List<OrderChannel> channels){
		this.context = context;
		this.channels = channels;
		imageLoader = new ImageLoader(this.context);
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty, so no rows are built for it.
		if(channels==null){
			return 0;
		}else{
			return channels.size();
		}
	}


	@Override
	public Object getItem(int position) {
		if(channels==null){
			return null;
		}else{
			return channels.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows come from createRow, which stores the holder as the row's tag; recycled rows
		// read the holder back instead of rebuilding their views.
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = createRow(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderChannel channel = channels.get(position);
		// The listener is replaced on every bind, so a recycled row reports its current position
		// and channel rather than the ones it was first built for.
		viewHolder.rowLayout.setOnClickListener(new ChannelClickListener(this, channel, position));
		if(channel!=null){
			// The icon follows the channel's own check flag, which ChannelClickListener sets on
			// exactly one channel and clears on all the others.
			if(channel.isCheck()){
				Bitmap checkBitmap = new ResourceLoader().loadBitmap(context,"onepay_sdk_ylz_pay_check_green.png");
				viewHolder.checkView.setImageBitmap(checkBitmap);
			}else{
				Bitmap noCheckBitmap = new ResourceLoader().loadBitmap(context,"onepay_sdk_ylz_pay_check_grey.png");
				viewHolder.checkView.setImageBitmap(noCheckBitmap);
			}
			// Empty or null text is written as an empty string, so a recycled row does not keep
			// the previous channel's name.
			if(TextUtils.isEmpty(channel.getChannelName())){
				viewHolder.nameView.setText("");
			}else{
				viewHolder.nameView.setText(channel.getChannelName());
			}
			if(TextUtils.isEmpty(channel.getChannelNote())){
				viewHolder.descView.setText("");
			}else{
				viewHolder.descView.setText(channel.getChannelNote());
			}
			
			// A server image path is appended to ApiUrls.baseUrl and loaded through the shared
			// ImageLoader; channels without one show the bundled logo.
			if(channel.getChannelImg()!=null){
				imageLoader.display(viewHolder.logoView, ApiUrls.baseUrl+channel.getChannelImg());
			}else{
				Bitmap ylzBitmap = new ResourceLoader().loadBitmap(context,"onepay_sdk_ylz.png");
				viewHolder.logoView.setImageBitmap(ylzBitmap);
			}
		}
		return convertView;
	}
	
	public OrderChannel getSelectedChannel(){
		// Before any click this returns null; afterwards it returns the channel at the stored
		// index, which is the same channel whose check flag is set.
		if(selectedIndex<0){
			return null;
		}else{
			return channels.get(selectedIndex);
		}
	}
	
	/**
	 * The order of the view tree matters: the row is child 0 of the returned container and the
	 * check icon is child 2 of the row, which are the positions CheckIconUpdater reads to recolour
	 * icons.
	 */
	public View createRow(ViewHolder viewHolder){
		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(0, 0);
		containerParams.width = LayoutParams.MATCH_PARENT;
		containerParams.height = LayoutParams.MATCH_PARENT;
		container.setLayoutParams(containerParams);
		container.setOrientation(LinearLayout.VERTICAL);
		
		viewHolder.rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		viewHolder.rowLayout.setLayoutParams(rowLayoutParams);
		viewHolder.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		//logo
		viewHolder.logoView = new ImageView(context);
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
				DensityUtil.dpToPx(context, 45), DensityUtil.dpToPx(context, 45));
		logoParams.topMargin = DensityUtil.dpToPx(context, 8);
		logoParams.leftMargin = DensityUtil.dpToPx(context, 12);
		logoParams.rightMargin = DensityUtil.dpToPx(context, 12);
		logoParams.bottomMargin = DensityUtil.dpToPx(context, 8);
		viewHolder.logoView.setLayoutParams(logoParams);
		
		//名称相关
		LinearLayout textLayout = new LinearLayout(context);
		// Zero width with weight 1 makes the text column take all the space left between the 45dp
		// logo, the 22dp check icon and their margins.
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		textLayoutParams.weight = 1;
		textLayout.setLayoutParams(textLayoutParams);
		textLayout.setGravity(Gravity.CENTER_VERTICAL);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		//名称
		viewHolder.nameView = new TextView(context);
		LinearLayout.LayoutParams nameViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		viewHolder.nameView.setLayoutParams(nameViewLayoutParams);
		viewHolder.nameView.setTextColor(Color.parseColor("#1a1a1a"));
		viewHolder.nameView.setTextSize(16);
		//描述
		viewHolder.descView = new TextView(context);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descParams.topMargin = DensityUtil.dpToPx(context, 4);
		viewHolder.descView.setLayoutParams(descParams);
		viewHolder.descView.setTextColor(Color.parseColor("#808080"));
		viewHolder.descView.setTextSize(14);
		//选中图标
		viewHolder.checkView = new ImageView(context);
		LinearLayout.LayoutParams checkViewLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dpToPx(context, 22), DensityUtil.dpToPx(context, 22));
		checkViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		checkViewLayoutParams.leftMargin = DensityUtil.dpToPx(context, 12);
		checkViewLayoutParams.topMargin = DensityUtil.dpToPx(context, 8);
		checkViewLayoutParams.rightMargin = DensityUtil.dpToPx(context, 12);
		checkViewLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 8);
		viewHolder.checkView.setLayoutParams(checkViewLayoutParams);		
		//分割线
		View divider = new View(context);
		// The divider height is a raw 1 pixel, not converted through DensityUtil.
		divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		divider.setBackgroundColor(Color.parseColor("#cccccc"));
		textLayout.addView(viewHolder.nameView);
		textLayout.addView(viewHolder.descView);
		viewHolder.rowLayout.addView(viewHolder.logoView);
		viewHolder.rowLayout.addView(textLayout);
		viewHolder.rowLayout.addView(viewHolder.checkView);
		container.addView(viewHolder.rowLayout);
		container.addView(divider);
		container.setTag(viewHolder);
		return container;
	}
	
	/**
	 * Holds the views that getView rewrites on each bind, so recycled rows need no view lookups.
	 */
	class ViewHolder {
		private LinearLayout rowLayout;
		private ImageView logoView;
		private TextView nameView;
		private TextView descView;
		private ImageView checkView;
	}
	
	/**
	 * PayChannelListview.setAdapter calls this with its own CheckIconUpdater, which replaces any
	 * listener set before.
	 */
	public void setChannelSelectedListener(ChannelSelectedListener listener) {
		this.channelListener = listener;
	}
	
	/** 渠道选中监听器 */
	public ChannelSelectedListener channelListener;
}
