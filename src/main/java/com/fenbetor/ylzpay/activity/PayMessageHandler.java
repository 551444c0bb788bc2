/*
 * Drives YlzpayActivity's order loading and payment start as a small state machine keyed by
 * message codes. Codes 101 and 102 follow an order-info load, 201 follows a failed payment-info
 * fetch and 202 a successful one. pollCount and pendingCount each allow one silent retry: the
 * first failure increments the counter and repeats the request, the second shows a dialog and
 * resets the counter to zero.
 */
package com.fenbetor.ylzpay.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenbetor.ylzpay.pay.OrderCache;

class PayMessageHandler extends Handler{

	private final YlzpayActivity activity;

	PayMessageHandler(YlzpayActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Object obj = msg.obj;
        
		switch (msg.what) {
			// The order status was SUCCESS, so the charge state picks the screen: for example "1"
			// refreshes the order view, while "0" or "2" ends in a dialog.
			case 101://订单加载完成 适配布局
				if(activity.order != null && activity.order.getResult() != null &&
						activity.order.getResult().getCharge() != null && activity.order.getResult().getCharge().getChargeStat() != null){
					String status = activity.order.getResult().getCharge().getChargeStat();
					switch (status){
						case "0"://已支付
							activity.showWaitDialog("订单支付成功。");
							break;
						case "1":
							activity.refreshOrderView();

							break;
						case "2"://支付失败
							activity.showWaitDialog("订单支付失败。");
							break;
						// An unknown charge state is treated like a failed load, under the same
						// one-retry rule.
						default:
							if(activity.pollCount > 0){
								activity.showWaitDialog("获取订单失败。");
								activity.pollCount = 0;
							}else{
								activity.pollCount++;
								activity.loadOrderInfo();
							}
							break;
					}

					if(activity.loadingDialog != null){
						activity.loadingDialog.dismissSafely();
					}
				}else{
					// A missing order, result, charge or state also takes the retry path; the
					// loading dialog stays open while the retry runs.
					if(activity.pollCount > 0){
						activity.showWaitDialog("获取订单失败。");
						activity.pollCount = 0;

						if(activity.loadingDialog != null){
							activity.loadingDialog.dismissSafely();
						}
					}else{
						activity.pollCount++;
						activity.loadOrderInfo();
					}
				}
				break;
			case 102://加载订单失败
				if(activity.pollCount > 0){
					// Only String texts are shown; the non-String result objects OrderInfoTask can
					// send fall back to the fixed text.
					if(obj instanceof String){
						activity.showWaitDialog((String) obj);
					}else {
						activity.showWaitDialog("获取订单失败。");
					}

					activity.pollCount = 0;
					if(activity.loadingDialog != null)
						activity.loadingDialog.dismissSafely();
				}else{
					activity.pollCount++;
					activity.loadOrderInfo();
				}
				break;
			case 201://获取支付id
				// pendingCount is a separate retry counter for the payment-info fetch, which
				// repeats fetchOrder with the tradeNo that SubmitClickListener stored.
				if(activity.pendingCount > 0){
					if(obj != null && obj instanceof String && !TextUtils.isEmpty((String) obj)){
						activity.showWaitDialog((String) obj);
					}else {
						activity.showWaitDialog("获取支付信息失败。");
					}

					activity.pendingCount = 0;

					if(activity.loadingDialog != null){
						activity.loadingDialog.dismissSafely();
					}
				}else {
					activity.pendingCount++;
					activity.fetchOrder(activity.tradeNo);
				}
				break;
			case 202://获取order得到支付信息
				// The order is cached before paying so that PayResultCallback can later put it
				// into the SuccessActivity intent through OrderCache.loadOrder.
				OrderCache.saveOrder(activity.order);
				activity.payController.callPay(activity,activity.useDialog);
				if(activity.loadingDialog != null)
					activity.loadingDialog.dismissSafely();
				break;
		}
	}
}
