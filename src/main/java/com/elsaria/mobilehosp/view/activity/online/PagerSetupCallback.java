/*
 * Handles the system-value reply for OnlineMainActivity and builds its tabbed pager from it. On
 * code 1 it may replace the shared tab titles by splitting the value on underscores, then installs
 * a fresh TabPagerAdapter, sets a 4 dp page margin and links the tab strip to the pager. A non-1
 * code or any parse failure shows a message and finishes the activity, while a network error only
 * dismisses the loading dialog and shows a toast.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.util.TypedValue;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseSysValueApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class PagerSetupCallback extends DecryptedStringCallback {

    private final OnlineMainActivity activity;

    PagerSetupCallback(OnlineMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_exception_return) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseSysValueApi api = gson.fromJson(response, ResponseSysValueApi.class);
            if (api.getCode() == 1) {
                String sysValue = api.getData().getSysValue();
                // Titles change only when the value holds at least one underscore, so "A_B" gives
                // two titles while a single word keeps the existing titles.
                if (sysValue != null && !CommonUtils.isBlank(sysValue) && sysValue.contains("_")) {
                    // tabTitles is static, so the split titles are shared by every
                    // OnlineMainActivity instance.
                    OnlineMainActivity.tabTitles = sysValue.split("_");
                }
                activity.pagerAdapter
                        = activity.new TabPagerAdapter(activity.getSupportFragmentManager());
                activity.pager.setAdapter(activity.pagerAdapter);

                // Converts 4 dp to pixels using the screen density, for example 8 px on a display
                // with density 2.0.
                final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4, activity.getResources().getDisplayMetrics());
                activity.pager.setPageMargin(pageMargin);

                activity.tabsOnline.setViewPager(activity.pager);
                activity.tabsOnline.setIndicatorPadding(100);

            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
                activity.finish();
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            activity.finish();
        }
    }
}
