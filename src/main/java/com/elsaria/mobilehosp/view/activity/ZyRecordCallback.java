/*
 * Handles the reply listing ZyPatNo entries for ZyRecordActivity, and every path starts by
 * dismissing the loading dialog. On code 1 the zyPatNos list is emptied and refilled in place from
 * the response, and the adapter is notified. A non-1 code toasts the server message. A network
 * error or a parse failure toasts a fixed error string and leaves the list as it was.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseHospZyPatNoListApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class ZyRecordCallback
    extends DecryptedStringCallback
{
    final ZyRecordActivity activity;


    ZyRecordCallback(ZyRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        // Dismissed first so that a failed request does not leave the loading dialog on screen.
        LoadingDialogUtils.dismissLoading();
        JLog.e((new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(e.toString()).toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s)
    {
        LoadingDialogUtils.dismissLoading();
        JLog.e(s);
        try
        {
            ResponseHospZyPatNoListApi api = new Gson().fromJson(s, ResponseHospZyPatNoListApi.class);
            if (api.getCode() == 1)
            {
                // The same list object is changed in place, so any holder of zyPatNos sees the new
                // entries once the adapter is notified.
                activity.zyPatNos.clear();
                activity.zyPatNos.addAll(api.getData());
                activity.adapter.notifyDataSetChanged();
            } else
            {
                JLog.e((new StringBuilder()).append(activity.getString(R.string.service_exception_return)).append(api.getMsg()).toString());
                UiUtils.showToast(activity.activity, api.getMsg());
                return;
            }
        }
        catch (Exception exception)
        {
            // Any exception thrown after the clear also lands here, so the list may already be
            // empty when this toast shows.
            JLog.e((new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(exception.toString()).toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            return;
        }
    }
}
