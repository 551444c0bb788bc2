/*
 * Handles the server reply to binding a medical card for MedCardMzBindActivity. On code 1 it
 * copies the entered patient name into the shared ThisApp.userInfo and passes it to
 * updateImNickName, but only when a name was entered and no local user name exists yet. Other
 * codes show the server message, and parse failures show a generic toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 就诊卡绑定对应回调
 */
class MedCardBindResponseCallback extends DecryptedStringCallback
{
	final MedCardMzBindActivity activity;

	MedCardBindResponseCallback(MedCardMzBindActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e)
	{
		JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
		UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
	}

	@Override
	public void onResponse(String response)
	{
		try
		{
			Gson gson = new Gson();
			ResponseStringApi responseBase = gson.fromJson(response, ResponseStringApi.class);

			// Success shows no toast here. Its only effect is the name update below, so an
			// existing local user name is never overwritten.
			if (responseBase.getCode() == 1)
			{
				// Both conditions must hold. For example, a blank entered name leaves userInfo
				// untouched even when its user name is also blank.
				if (!CommonUtils.isBlank(activity.patName))// 姓名不为空
				{
					if (CommonUtils.isBlank(ThisApp.userInfo.getUserName()))// 本地昵称为空
					{
						ThisApp.userInfo.setUserName(activity.patName);
						activity.updateImNickName(activity.patName);
					}

				}

			} else
			{
				JLog.e(activity.getString(R.string.service_exception_return) + responseBase.getMsg());
				UiUtils.showToast(activity.activity, responseBase.getMsg());
			}
		} catch (Exception e)
		{

			// Covers malformed JSON and a null ThisApp.userInfo alike, and shows the
			// access-exception text in both cases.
			JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
			UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
		}
	}
}
