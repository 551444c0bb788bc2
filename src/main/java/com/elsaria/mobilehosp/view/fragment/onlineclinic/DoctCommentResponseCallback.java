/*
 * Handles the decrypted reply to a paged comment load for the doctor page. It parses the reply
 * with Gson. On success it stores the total record count and appends the page's comments, clearing
 * first when the page is 1. Every failure path ends the load-more state and steps the page index
 * back so the same page can be asked for again.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctCommentListApi;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DoctCommentResponseCallback extends DecryptedStringCallback {
    private final OnlineClinicDoctFragment fragment;
    
    DoctCommentResponseCallback(OnlineClinicDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 响应错误
     */
    @Override
    public void onError(Call call, Exception e) {
        // The view is gone once the doctor's page is replaced; initView reloads page 1 when it is
        // rebuilt, so a late reply is dropped.
        if (fragment.listViewComment == null) {
            return;
        }
        fragment.listViewComment.onLoadMoreComplete();
        
        // The page index is rolled back one step on failure, but never below 1. For example, a
        // failed page 3 leaves pageIndex at 2, so the next load-more requests page 3 again. A
        // failed page 1 stays at 1.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : fragment.pageIndex - 1;
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }
    
    /**
     * 响应成功
     */
    @Override
    public void onResponse(String response) {
        // The view is gone once the doctor's page is replaced; initView reloads page 1 when it is
        // rebuilt, so a late reply is dropped.
        if (fragment.listViewComment == null) {
            return;
        }
        JLog.e(response);
        
        try {
            Gson gson = new Gson();
            ResponseDoctCommentListApi responseData = gson.fromJson(response, ResponseDoctCommentListApi.class);
            if (responseData.getCode() == 1) {
                // The record count is the total number of comments on the server. LoadMoreListener
                // compares the adapter's count with it to decide whether more pages exist.
                fragment.pageOffset = responseData.getData().getRecord();
                List<DoctCommentModel> doctCommentModels = responseData.getData().getList();
                // Page 1 replaces the list and resets the load-more view, so a reload does not
                // append to stale comments.
                if (fragment.pageIndex == 1) {
                    fragment.commentAdapter.clear();
                    fragment.listViewComment.reset();
                }
                fragment.commentAdapter.addAll(doctCommentModels);
                // The list view receives the total count after the page is added.
                fragment.listViewComment.onLoadComplete(fragment.pageOffset);
            } else {
                fragment.listViewComment.onLoadMoreComplete();
                // A non-success code rolls back the page just like a network error.
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : fragment.pageIndex - 1;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + responseData.getMsg());
                UiUtils.showToast(fragment.activity, responseData.getMsg());
            }
        } catch (Exception ex) {
            fragment.listViewComment.onLoadMoreComplete();
            fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : fragment.pageIndex - 1;
            if (!fragment.isAdded()) {
                return;
            }
            // On a parse failure the raw reply is logged, but the toast shows only the generic
            // access-failure text.
            JLog.e(fragment.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
