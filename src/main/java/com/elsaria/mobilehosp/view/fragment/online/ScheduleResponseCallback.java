/*
 * Handles the server reply for OnlineScheduFragment's schedule list. Each outcome first ends the
 * pull-to-refresh and closes the loading dialog. A parsed reply with code 1 replaces the adapter's
 * data with the ScheduleInfo list. Another code, a transport error or a parse exception is logged
 * and shown as a toast.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.model.ScheduleInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class ScheduleResponseCallback extends DecryptedStringCallback {
    final OnlineScheduFragment scheduFragment;

    ScheduleResponseCallback(OnlineScheduFragment fragment){
        scheduFragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Done before the isAdded check so the header and dialog are cleared even when the
        // fragment has been detached.
        scheduFragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();

        // getString needs the fragment attached to an activity, so a detached fragment returns
        // before logging or toasting.
        if (!scheduFragment.isAdded()) {
            return;
        }
        JLog.e(scheduFragment.getString(R.string.service_access_exception) + e.toString());

        UiUtils.showToast(scheduFragment.activity, scheduFragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        scheduFragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();

        JLog.e(response);

        try {
            // Parse failures here are caught below and reported with the access exception message
            // instead of crashing.
            ResponseDataApi scheduResponse = ResponseJsonUtils.parseDataList(response, ScheduleInfo.class);

            if (scheduResponse.getCode() == 1) {
                List<ScheduleInfo> listSchedules = (List<ScheduleInfo>) scheduResponse.getData();

                scheduFragment.adapter.setData(listSchedules);
                scheduFragment.adapter.notifyDataSetChanged();
            } else {
                if (!scheduFragment.isAdded()) {
                    return;
                }
                JLog.e(scheduFragment.getString(R.string.service_exception_return) + scheduResponse.getMsg());
                // The toast shows the server's own message text.
                UiUtils.showToast(scheduFragment.activity, scheduResponse.getMsg());
            }
        }
        catch (Exception e){
            if (!scheduFragment.isAdded()) {
                return;
            }
            JLog.e(scheduFragment.getString(R.string.service_access_exception) + e.toString());

            UiUtils.showToast(scheduFragment.activity, scheduFragment.getString(R.string.service_access_exception));
        }
    }
}
