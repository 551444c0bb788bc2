/*
 * Loads the home-page banner images and connects them to the home fragment's pager and indicator.
 * Each reply first dismisses the shared loading dialog. On code 1 the image list is stored on the
 * fragment, then the pager adapter is attached and the indicator is bound to the pager. A service
 * error shows the server's message. A transport or parse error shows the exception text. Both are
 * shown only while the fragment is attached.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseHomeImageListApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class HomeImageCallback extends DecryptedStringCallback {
    private final HomeFragment fragment;

    HomeImageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseHomeImageListApi api = new Gson().fromJson(response, ResponseHomeImageListApi.class);
            if (api.getCode() == 1) {
                // Stored before the adapter is attached. Banner click listeners look up their
                // image in this list by position at tap time.
                fragment.homeImages = api.getData();
                fragment.pager.setAdapter(fragment.imagePagerAdapter);
                // Bound only after the pager has its adapter, so the indicator follows the pages
                // that were just set.
                fragment.indicator.setViewPager(fragment.pager);
                // Padding is in pixels: left 5, top 5, right 10, bottom 5.
                fragment.indicator.setPadding(5, 5, 10, 5);
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(fragment.activity, api.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
