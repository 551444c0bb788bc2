/*
 * Callback that receives the position of the channel row a user tapped.
 */
package com.fenbetor.ylzpay.widget;

/** 选中渠道监听器 */
public interface ChannelSelectedListener {
	
	void onChannelSelected(int selectedIndex);
	
}
