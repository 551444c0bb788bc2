/*
 * Fills in the record list of one zyPatNos entry in ZyRecordActivity, the entry at the position
 * fixed when this callback was made. The loading dialog is dismissed on every path. On code 1 that
 * entry's old record list is cleared and replaced by the response data, and the adapter is
 * notified. Other codes toast the server message, and exceptions toast a fixed error, leaving the
 * entry's list as it was.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponsePatZyRecordListApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class ZyRecordPatCallback
    extends DecryptedStringCallback
{
    final ZyRecordActivity activity;
    /**
     * position indexes zyPatNos as it is when the reply arrives. An index past the end throws, and
     * that exception is handled by the catch block below.
     */
    final int position;


    ZyRecordPatCallback(ZyRecordActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e)
    {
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
            ResponsePatZyRecordListApi api = new Gson().fromJson(s, ResponsePatZyRecordListApi.class);
            if (api.getCode() == 1)
            {
                // Clearing the old list also empties it for any other holder of that list object,
                // before the entry switches to the new one. A null list is skipped.
                if (activity.zyPatNos.get(position).getZyRecordList() != null)
                {
                    activity.zyPatNos.get(position).getZyRecordList().clear();
                }
                activity.zyPatNos.get(position).setZyRecordList(api.getData());
                // A single notify redraws every row, including the one whose records changed.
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
            JLog.e((new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(exception.toString()).toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            return;
        }
    }
}
