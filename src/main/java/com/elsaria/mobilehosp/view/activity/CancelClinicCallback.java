/*
 * Handles the server reply to the request that cancels an online clinic visit from
 * OnlineClinicHistoryDtlActivity. Both callbacks first dismiss the shared loading dialog, and a
 * transport error only logs and shows a timeout toast. A reply is parsed as a page-data response,
 * where code 1 means success: the callback then sets ThisApp.pushRegId to "update" and finishes
 * the activity. Any other code logs and toasts the server message.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponsePageDataApi;
import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CancelClinicCallback extends DecryptedStringCallback {

	final OnlineClinicHistoryDtlActivity activity;

	CancelClinicCallback(OnlineClinicHistoryDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		LoadingDialogUtils.dismissLoading();
		JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
		UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
	}

	@Override
	public void onResponse(String s) {
		// The dialog is closed before parsing, so the spinner goes away even when the parse below
		// throws.
		LoadingDialogUtils.dismissLoading();
		JLog.e(s);
		try {
			ResponsePageDataApi api = ResponseJsonUtils.parsePageDataList(s, OnlineClinicInfo.class);
			if (api.getCode() == 1) {
				UiUtils.showToast(activity.activity, "取消成功!");
                ThisApp.pushRegId = "update";
				activity.finish();
			} else {
				JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
				UiUtils.showToast(activity.activity, api.getMsg());
			}
		} catch (Exception e) {
			// Any exception from parsing or from reading the result lands here, including a null
			// api; the raw reply is logged rather than the exception.
			JLog.e(activity.getString(R.string.service_exception_return) + s);
			UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
		}
	}
}
