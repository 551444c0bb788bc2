/*
 * Handles the reply to GetPrstrList for one page. It dismisses the loading dialog and parses the
 * JSON into ResponsePrstrListApi. On code 1 it updates the fragment's totalRecord, prstrList and
 * checkedMap, trims dates, expands every group and refreshes the adapter. pageIndex and pageSize
 * are fixed per request, so each reply is placed by the page it asked for. On a request failure
 * the list shows a network-error state, plus a toast while the fragment is attached.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponsePrstrListApi;
import com.elsaria.mobilehosp.logic.model.PrstrModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

class PrstrListCallback extends DecryptedStringCallback {
    final PrstrInfoListFragment fragment;
    final int pageIndex;
    final int pageSize;

    PrstrListCallback(PrstrInfoListFragment fragment, int pageSize, int pageIndex) {
        this.fragment = fragment;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (fragment.isAdded()) {
            LoadingDialogUtils.dismissLoading();
        }
        fragment.listViewPrstrInfo.showNetError();
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.context, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String jsonObject) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(jsonObject);
        try {
            Gson gson = new Gson();
            ResponsePrstrListApi api = gson.fromJson(jsonObject, ResponsePrstrListApi.class);
            if (api.getCode() == 1) {
                fragment.totalRecord = api.getData().getRecord();
                List<PrstrModel> listData = api.getData().getList();
                // With 25 records and pageSize 9999 the footer is hidden; with pageSize 10,
                // checkLoadResult receives the page to decide whether more can load.
                if (fragment.totalRecord <= pageSize) {
                    // 隐藏加载更多
                    fragment.listViewPrstrInfo.hideFooter();
                } else {
                    fragment.listViewPrstrInfo.checkLoadResult(listData, pageSize);
                }
                int oldSize = fragment.prstrList.size();
                // Page 1 replaces both the list and checkedMap, so oldSize becomes 0 and every row
                // starts unchecked; later pages append, and only the new rows get map entries.
                if (pageIndex == 1) {
                    oldSize = 0;
                    // 第一页，替换数据
                    fragment.prstrList = listData;
                    // 清空checkBox状态
                    fragment.checkedMap = new HashMap<>();
                } else {
                    fragment.prstrList.addAll(listData);
                }
                for (int i = 0; i < fragment.prstrList.size(); i++) {
                    String prstrDate = fragment.prstrList.get(i).getPrstrDate();
                    // Keeps only the text before the first space, so a date followed by a time
                    // loses the time, and blank values become empty; earlier rows are trimmed
                    // again without change.
                    fragment.prstrList.get(i).setPrstrDate(CommonUtils.isBlank(prstrDate) ? "" : prstrDate.split(" ")[0]);
                }
                // 新增项默认未选中
                for (int i = oldSize; i < fragment.prstrList.size(); i++) {
                    fragment.checkedMap.put(i, false);
                }
                // Every group is expanded so drug rows and footers show without a tap.
                for (int i = 0; i < fragment.listAdapter.getGroupCount(); i++) {
                    fragment.listViewPrstrInfo.expandGroup(i);
                }
                fragment.listAdapter.notifyDataSetChanged();
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(fragment.context, fragment.getString(R.string.service_exception_return) + api.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.context, fragment.getString(R.string.service_access_exception));
        }
    }
}
