/*
 * Handles the server reply to a password-recovery request on behalf of ForgetPwdActivity. Both
 * paths dismiss the loading dialog first. A transport error shows a timeout toast. A reply is
 * parsed with Gson into ResponseStringApi: code 1 shows a success toast and closes the activity,
 * and any other code shows the server's own message.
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

/**
 * 找回密码对应回调
 */
class ForgetPwdResponseCallback extends DecryptedStringCallback
{
	/**
	 * Screen whose context, string resources and finish() this callback uses.
	 */
	final ForgetPwdActivity activity;

	ForgetPwdResponseCallback(ForgetPwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e)
	{
		LoadingDialogUtils.dismissLoading();
		JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
		UiUtils.showToast(activity.context, activity.getString(R.string.service_exception_timeout));
	}

	@Override
	public void onResponse(String response)
	{
		LoadingDialogUtils.dismissLoading();
		JLog.e(response);

		try
		{
			Gson gson = new Gson();
			ResponseStringApi responseBase = gson.fromJson(response, ResponseStringApi.class);

			// Only code 1 counts as success; every other code falls to the message branch and the
			// screen stays open.
			if (responseBase.getCode() == 1)
			{
				UiUtils.showToast(activity.context, "找回密码成功");
				activity.finish();

			} else
			{
				JLog.e(activity.getString(R.string.service_exception_return) + responseBase.getMsg());
				UiUtils.showToast(activity.context, responseBase.getMsg());
			}
		} catch (Exception e)
		{
			// A malformed reply ends up here with a generic toast instead of crashing. So does
			// empty input, because Gson returns null for it and the getCode call then fails.
			JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
			UiUtils.showToast(activity.context, activity.getString(R.string.service_access_exception));
		}
	}
}
