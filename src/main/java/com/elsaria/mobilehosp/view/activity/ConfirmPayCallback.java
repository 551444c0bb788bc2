/*
 * Handles the server reply to ConfirmOrderActivity's payment request. Both callbacks first dismiss
 * the shared loading dialog, and a transport error logs and shows a timeout toast. A reply is
 * parsed with Gson as a ResponseStringApi. Code 1 shows a payment-success toast and finishes the
 * activity. Any other code logs and toasts the server message, and an exception during parsing
 * toasts a generic access error.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class ConfirmPayCallback extends DecryptedStringCallback {

	final ConfirmOrderActivity activity;

	ConfirmPayCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		LoadingDialogUtils.dismissLoading();
		JLog.e(activity.getString(R.string.service_access_exception)+e.toString());
		UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
	}

	@Override
	public void onResponse(String s) {
		LoadingDialogUtils.dismissLoading();
		JLog.e(s);
		try {
			Gson gson = new Gson();
			// Gson returns null for an empty reply, so getCode throws and the catch branch handles
			// that case too.
			ResponseStringApi api = gson.fromJson(s, ResponseStringApi.class);
			if(api.getCode() == 1){
				UiUtils.showToast(activity.activity, "付款成功");
				activity.finish();
			}else{
				JLog.e(activity.getString(R.string.service_exception_return)+api.getMsg());
				UiUtils.showToast(activity.activity, api.getMsg());
			}
		} catch (Exception e) {
			JLog.e(activity.getString(R.string.service_access_exception)+e.toString());
			UiUtils.showToast(activity.activity,
					activity.getString(R.string.service_access_exception));
		}
	}
}
