/*
 * Turns the outcome of an order query into a RespBean for the optional PayManager callback and SDK
 * config, then finishes WebActivity after message 101 or 102. Every such path labels the method as
 * WeChat pay and calls onResult, passing true only for charge state "0". Message 101 maps
 * chargeStat to a code: "0" to 9000, "2" to 4000, "3" to 8000, and "1", "7", any other value or a
 * missing state to 6001; message 102 reports 6006 without reading obj.
 */
package com.fenbetor.ylzpay.activity;

import android.os.Handler;
import android.os.Message;

import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.pay.PayManager;

/**
 * 处理支付后的结果消息快
 */
class PayResultHandler extends Handler{
	
	private final WebActivity activity;

	PayResultHandler(WebActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what){
			// The progress view is closed before any branch runs, so no path finishes the activity
			// while it is still showing.
			case 101://有结果
				//取消等待动画
				if(activity.progressView != null)
					activity.progressView.dismissSafely();

				//判断支付结果
				if(activity.orderQuery != null && activity.orderQuery.getResult() != null &&
						activity.orderQuery.getResult().getChargeStat() != null){
					String status =  activity.orderQuery.getResult().getChargeStat();
					switch (status){
						case "0"://成功
							PayManager payManager = PayManager.getInstance();
							RespBean respBean = new RespBean();
							respBean.setMethod("微信支付");
							respBean.setMessage("支付成功！");
							respBean.setErrCode(9000);
							respBean.setSuccess(true);

							if(payManager.getCallback() != null){
								payManager.getCallback().onPayResult(respBean);
							}
							if(PayManager.getSdkConfig() != null){
								PayManager.getSdkConfig().onResult(true);
							}

							activity.finish();
							break;
						case "1"://取消
							payManager = PayManager.getInstance();
							respBean = new RespBean();
							respBean.setMethod("微信支付");
							respBean.setMessage("取消支付！");
							respBean.setErrCode(6001);
							respBean.setSuccess(false);

							if(payManager.getCallback() != null){
								payManager.getCallback().onPayResult(respBean);
							}

							if(PayManager.getSdkConfig() != null){
								PayManager.getSdkConfig().onResult(false);
							}

							activity.finish();
							break;
						case "2"://失败
							payManager = PayManager.getInstance();
							respBean = new RespBean();
							respBean.setMethod("微信支付");
							respBean.setMessage("支付失败！");
							respBean.setErrCode(4000);
							respBean.setSuccess(false);

							if(payManager.getCallback() != null){
								payManager.getCallback().onPayResult(respBean);
							}

							if(PayManager.getSdkConfig() != null){
								PayManager.getSdkConfig().onResult(false);
							}

							activity.finish();
							break;
						// Still processing (8000) counts as not successful for onResult, and the
						// screen closes without waiting for a later state.
						case "3"://处理中
							payManager = PayManager.getInstance();
							respBean = new RespBean();
							respBean.setMethod("微信支付");
							respBean.setMessage("支付中！");
							respBean.setErrCode(8000);
							respBean.setSuccess(false);

							if(payManager.getCallback() != null){
								payManager.getCallback().onPayResult(respBean);
							}

							if(PayManager.getSdkConfig() != null){
								PayManager.getSdkConfig().onResult(false);
							}

							activity.finish();
							break;
						// State "7" is reported exactly like "1": cancelled, code 6001.
						case "7":
							payManager = PayManager.getInstance();
							respBean = new RespBean();
							respBean.setMethod("微信支付");
							respBean.setMessage("取消支付！");
							respBean.setErrCode(6001);
							respBean.setSuccess(false);

							if(payManager.getCallback() != null){
								payManager.getCallback().onPayResult(respBean);
							}

							if(PayManager.getSdkConfig() != null){
								PayManager.getSdkConfig().onResult(false);
							}

							activity.finish();
							break;
						// Any state not listed above is reported as a cancel, not as a failure.
						default:
							payManager = PayManager.getInstance();
							respBean = new RespBean();
							respBean.setMethod("微信支付");
							respBean.setMessage("取消支付！");
							respBean.setErrCode(6001);
							respBean.setSuccess(false);

							if(payManager.getCallback() != null){
								payManager.getCallback().onPayResult(respBean);
							}

							if(PayManager.getSdkConfig() != null){
								PayManager.getSdkConfig().onResult(false);
							}

							activity.finish();
							break;
					}
				}else {
					// A missing orderQuery, result or chargeStat is also reported as cancelled
					// with 6001, not as an error.
					PayManager payManager = PayManager.getInstance();
					RespBean respBean = new RespBean();
					respBean.setMethod("微信支付");
					respBean.setMessage("取消支付！");
					respBean.setErrCode(6001);
					respBean.setSuccess(false);

					if(payManager.getCallback() != null){
						payManager.getCallback().onPayResult(respBean);
					}
					if(PayManager.getSdkConfig() != null){
						PayManager.getSdkConfig().onResult(false);
					}

					activity.finish();
				}
				break;
			// The text in obj is ignored here; every error reaches the callback as 6006 with
			// success false, and the activity is finished.
			case 102://出错
				if(activity.progressView != null)
					activity.progressView.dismissSafely();

				PayManager payManager = PayManager.getInstance();
				RespBean respBean = new RespBean();
				respBean.setMethod("微信支付");
				respBean.setMessage("支付结果未知！");
				respBean.setErrCode(6006);
				respBean.setSuccess(false);

				if(payManager.getCallback() != null){
					payManager.getCallback().onPayResult(respBean);
				}
				if(PayManager.getSdkConfig() != null){
					PayManager.getSdkConfig().onResult(false);
				}

				activity.finish();
				break;
		}
	}
}
