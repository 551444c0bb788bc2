/*
 * Turns the GetUserConsPatBook reply into pages for OnlineWaitingActivity. On success it empties
 * the activity's lists and stores the parsed bookings. It then creates one OnlineWaitingFragment
 * per booking, with its id, patient, doctor and wait count as arguments, or a single
 * OnlineWaitingNoFragment when there are none, and sets a new WaitingPagerAdapter on the view
 * pager. Failure codes, network errors and exceptions only show a toast; the screen stays open.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.model.ConsPatBookModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.view.fragment.online.OnlineWaitingFragment;
import com.elsaria.mobilehosp.view.fragment.online.OnlineWaitingNoFragment;

import java.util.List;

import okhttp3.Call;

class WaitingListCallback extends DecryptedStringCallback {

    private final OnlineWaitingActivity activity;

    WaitingListCallback(OnlineWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // The log uses the access-exception text, while the user sees the timeout message.
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first so the loading dialog goes away whatever the outcome below.
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseDataApi api = ResponseJsonUtils.parseDataList(response, ConsPatBookModel.class);
            JLog.e(api.toString());

            if (api.getCode() == 1) {
                if (activity.bookModels != null) {
                    activity.bookModels.clear();
                }
                // This is the same list object the current adapter holds, so it is emptied in
                // place rather than replaced.
                activity.fragments.clear();
                // Unchecked cast: parseDataList was given ConsPatBookModel, so the data is taken
                // as a list of that type.
                activity.bookModels = (List<ConsPatBookModel>) api.getData();
                if (activity.bookModels != null && activity.bookModels.size() > 0) {
                    for (ConsPatBookModel model : activity.bookModels) {
                        Fragment fragment = new OnlineWaitingFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("BookID", model.getBookID());
                        bundle.putString("PatName", model.getPatName());
                        bundle.putString("DoctName", model.getDoctName());
                        // The wait count goes under the key WaitNum and is read from getPCount.
                        bundle.putString("WaitNum", model.getPCount());
                        fragment.setArguments(bundle);
                        activity.fragments.add(fragment);
                    }

                } else {
                    OnlineWaitingNoFragment fragment = new OnlineWaitingNoFragment();
                    activity.fragments.add(fragment);
                }

                // A new adapter is created on every load instead of notifying the previous one of
                // changes.
                activity.pagerAdapter
                        = activity.new WaitingPagerAdapter(activity.getSupportFragmentManager(), activity.fragments);
                activity.viewPager.setAdapter(activity.pagerAdapter);

            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e);
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
