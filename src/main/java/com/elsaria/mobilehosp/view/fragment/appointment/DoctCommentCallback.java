/*
 * Handles one page of doctor reviews for the evaluation fragment's load-more list. On code 1 it
 * stores the total count, replaces the rows on page 1 or appends them otherwise, tells the list
 * the total, and updates the header count. On any failure it ends the load-more state and steps
 * pageIndex back one page, so the next load-more asks for the same page again.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctCommentListApi;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 医生评价回调
 */
class DoctCommentCallback extends DecryptedStringCallback {

    final AppointDoctEvaluateFragment fragment;

    DoctCommentCallback(AppointDoctEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        fragment.listViewEvaluate.onLoadMoreComplete();//加载更多完成
        // Rolls back the increment made before this request: a failed page 3 returns pageIndex to
        // 2, while page 1 stays 1 so it never drops to 0.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity,
                fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseDoctCommentListApi responseDoctCommentListApi = gson.fromJson(
                    response, ResponseDoctCommentListApi.class);
            if (responseDoctCommentListApi.getCode() == 1) {
                //返回信息成功
                fragment.totalCount = responseDoctCommentListApi.getData().getRecord();
                List<DoctCommentModel> list = responseDoctCommentListApi
                        .getData().getList();
                // Page 1 means a fresh load, so the old rows and the list's load-more state are
                // reset before the new rows go in; later pages append.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.clear();
                    fragment.listViewEvaluate.reset();
                }
                fragment.adapter.addAll(list);
                //设置加载更多选项已加载总数
                fragment.listViewEvaluate.onLoadComplete(fragment.totalCount);
                // The header shows the total, for example 用户评价(12) when the server reports 12
                // reviews.
                fragment.textEvaluate.setText("用户评价(" + fragment.totalCount + ")");
            } else {
                JLog.e(
                        fragment.getString(R.string.service_exception_return)
                                + responseDoctCommentListApi.getMsg()
                );
                UiUtils.showToast(fragment.activity, responseDoctCommentListApi.getMsg());
                fragment.listViewEvaluate.onLoadMoreComplete();//加载更多完成
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
            }
        } catch (Exception e) {
            fragment.listViewEvaluate.onLoadMoreComplete();//加载更多完成
            fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(
                    fragment.getString(R.string.service_access_exception) + e.toString()
            );
            UiUtils.showToast(
                    fragment.activity,
                    fragment.getString(R.string.service_access_exception)
            );
        }
    }

}
