/*
 * Handles the paged daily-cost summary response for MzDialyCostActivity, turning each summary row
 * into a MzDailyCostList entry in the activity's dailyCosts list. Page 1 replaces the list, while
 * later pages append to it. On any failure, whether network error, non-success code or parse
 * error, it shows the list's network-error state and steps pageIndex back so the same page is
 * requested again. Each path dismisses the loading dialog first.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzDailyCostSumApi;
import com.elsaria.mobilehosp.logic.model.MzDailyCostList;
import com.elsaria.mobilehosp.logic.model.MzDailyCostSumList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class MzDialyCostCallback extends DecryptedStringCallback{
    final MzDialyCostActivity activity;

    MzDialyCostCallback(MzDialyCostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        LoadingDialogUtils.dismissLoading();
        activity.listViewMzDialyCost.showNetError();

        // Rolls back the page that was advanced before the request, but never lowers page 1.
        // Example: a failed load of page 3 leaves pageIndex at 2.
        activity.pageIndex = activity.pageIndex != 1 ? activity.pageIndex - 1 : activity.pageIndex;
        JLog.e((new StringBuilder(String.valueOf(activity.getString(R.string.service_access_exception)))).append(e.toString()).toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String responseData)
    {
        LoadingDialogUtils.dismissLoading();
        // The raw response text goes to the error log on every response.
        JLog.e(responseData);
        try
        {
            Gson gson = new Gson();
            ResponseMzDailyCostSumApi response = gson.fromJson(responseData, ResponseMzDailyCostSumApi.class);
            if(response.getCode() == 1)
            {
                // The record value is kept in cardIndex. It decides below whether rows are added
                // and then sets the footer state.
                activity.cardIndex = response.getData().getRecord();
                List<MzDailyCostSumList> dailyCostSums = response.getData().getList();

                // Only a first-page response clears the old rows, so a refresh does not keep stale
                // entries while later pages add to what is there.
                if(activity.pageIndex == 1)
                {
                    activity.listViewMzDialyCost.showRefreshing();
                    activity.dailyCosts.clear();
                }
                // When record is zero or less no rows are added, so a first-page response with no
                // records leaves the list empty.
                if(activity.cardIndex > 0)
                    for(MzDailyCostSumList dailyCostSum : dailyCostSums)
                    {
                        MzDailyCostList dailyCost = new MzDailyCostList();
                        // The day goes into the change-time field and that day's total into the
                        // item-name field, so each summary row becomes one group entry of
                        // dailyCosts.
                        dailyCost.setChgDTime(dailyCostSum.getChgDay());
                        dailyCost.setItemName(dailyCostSum.getChgSum());
                        activity.dailyCosts.add(dailyCost);
                    }
                // The footer state is updated from the record value after the rows are added.
                activity.listViewMzDialyCost.updateFooterState(activity.cardIndex);
            } else
            {
                activity.listViewMzDialyCost.showNetError();
                activity.pageIndex = activity.pageIndex != 1 ? activity.pageIndex - 1 : activity.pageIndex;
                JLog.e((new StringBuilder(String.valueOf(activity.getString(R.string.service_exception_return)))).append(response.getMsg()).toString());
                UiUtils.showToast(activity.activity, response.getMsg());
            }
        }
        catch(Exception ex)
        {
            // A parse failure rolls back the page like the other failures, but the toast shows
            // only the generic access-exception text.
            activity.listViewMzDialyCost.showNetError();
            activity.pageIndex = activity.pageIndex != 1 ? activity.pageIndex - 1 : activity.pageIndex;
            JLog.e((new StringBuilder(String.valueOf(activity.getString(R.string.service_access_exception)))).append(ex.toString()).toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
