/*
 * Handles a page of nearest hospitals for NearestHospActivity and feeds both the list and the map.
 * On code 1 it stores the total record count in dataOffset. For page 1 it also clears the adapter
 * and the map markers, centers the camera on the first hospital and adds markers for up to ten
 * hospitals. Each page is then appended, and the list view is told the total. Failures step
 * pageIndex back except on page 1, and a non-1 code or an exception also marks the list load as
 * failed.
 */
package com.elsaria.mobilehosp.view.activity;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseNearestHospListApi;
import com.elsaria.mobilehosp.logic.model.NearestHospModel;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import java.util.List;

import okhttp3.Call;

class NearestHospCallback
    extends DecryptedStringCallback
{
    final NearestHospActivity activity;


    NearestHospCallback(NearestHospActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception)
    {
        int i;
        // A failed request for page 4 leaves pageIndex at 3, while page 1 stays 1. This path does
        // not touch the list view's load state.
        if (activity.pageIndex == 1)
        {
            i = activity.pageIndex;
        } else
        {
            i = activity.pageIndex - 1;
        }
        activity.pageIndex = i;
        JLog.e((new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(exception.toString()).toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s)
    {
        JLog.e(s);
        try
        {
            ResponseNearestHospListApi responsenearesthosplistapi = new Gson().fromJson(s, ResponseNearestHospListApi.class);
            if (responsenearesthosplistapi.getCode() == 1)
            {
                // dataOffset is the server's total count, not an offset.
                // NearestHospLoadMoreListener compares the adapter's row count with it to decide
                // whether another page exists.
                activity.dataOffset = responsenearesthosplistapi.getData().getRecord();
                List<NearestHospModel> list = responsenearesthosplistapi.getData().getList();
                if (activity.pageIndex == 1)
                {
                    activity.adapter.clear();
                    activity.clearMarkers();
                    // The loop bound is the server total capped at 10, so 25 records give 10
                    // markers and 4 records give 4. The bound comes from the total, not from this
                    // page's list size.
                    int i = 0;
                    // markers for at most the first ten hospitals
                    while (i < (activity.dataOffset > 10 ? 10 : activity.dataOffset)) 
                    {
                        // The camera moves only for the first entry in the list.
                        if (i == 0)
                        {
                            activity.moveCamera(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()));
                        }
                        activity.addMarker(list.get(i).getLatitude(), list.get(i).getLongitude());
                        i++;
                    }
                }
                activity.adapter.addAll(list);
                // onLoadComplete gets the total so the list view can tell whether every record is
                // shown.
                activity.listViewNearestHosp.onLoadComplete(activity.dataOffset);
            } else
            {
                activity.listViewNearestHosp.onLoadFailed();
                activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : activity.pageIndex - 1;
                JLog.e((new StringBuilder()).append(activity.getString(R.string.service_exception_return)).append(responsenearesthosplistapi.getMsg()).toString());
                UiUtils.showToast(activity.activity, responsenearesthosplistapi.getMsg());
                return;
            }
        }
        catch (Exception exception)
        {
            activity.listViewNearestHosp.onLoadFailed();
            activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : activity.pageIndex - 1;
            JLog.e((new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(exception.toString()).toString());
            // This toast shows the exception text to the user, while the non-1 code path shows the
            // server message.
            UiUtils.showToast(activity.activity, (new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(exception.toString()).toString());
            return;
        }
    }
}
