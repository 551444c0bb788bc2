/*
 * Handles a tap on one channel row: it moves the check flag to that channel, records the channel's
 * index in the adapter, notifies the adapter's selection listener and then asks the adapter to
 * refresh.
 */
package com.fenbetor.ylzpay.widget;

import android.view.View;

import com.fenbetor.ylzpay.bean.OrderChannel;

class ChannelClickListener implements View.OnClickListener {

	final OrderChannel channel;
	final int position;
	final ChannelAdapter adapter;
	
	ChannelClickListener(ChannelAdapter adapter, OrderChannel channel, int position) {
		this.adapter = adapter;
		this.channel = channel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 取消所有渠道的选中效果
		for (OrderChannel oc : adapter.channels) {
			oc.setCheck(false);
		}
		// 设置选中渠道
		channel.setCheck(true);
		// 设置渠道选中索引
		adapter.selectedIndex = position;
		// 触发渠道选中回调
		if (adapter.channelListener != null) {
			adapter.channelListener.onChannelSelected(position);
		}
		// 刷新
		adapter.notifyDataSetChanged();
	}
}
