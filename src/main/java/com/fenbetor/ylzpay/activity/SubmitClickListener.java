/*
 * Handles the submit button: it takes the selected channel's id as tradeNo and starts the order
 * fetch, or warns when no channel is chosen.
 */
package com.fenbetor.ylzpay.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenbetor.ylzpay.bean.OrderChannel;

import payment.sdk.util.ToastUtil;

class SubmitClickListener implements View.OnClickListener{
    private final YlzpayActivity activity;

    SubmitClickListener(YlzpayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //提交
        if(activity.channelAdapter != null){
            OrderChannel channel = activity.channelAdapter.getSelectedChannel();
            if(channel == null || TextUtils.isEmpty(channel.getChannelId())){
                ToastUtil.showToast(activity,"请选择支付方式");
                return;
            }

            // tradeNo is kept on the activity so PayMessageHandler can repeat fetchOrder with the
            // same id on retry.
            activity.tradeNo = channel.getChannelId();
            activity.fetchOrder(activity.tradeNo);
		}else {
			activity.showWaitDialog("提交失败");
        }
    }
}
