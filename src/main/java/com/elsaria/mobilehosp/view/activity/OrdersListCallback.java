/*
 * Handles one page of the orders list for OrdersManageActivity, changing its pageIndex, adapter,
 * pull-to-refresh frame and load-more list view directly. A successful page 1 replaces the rows,
 * and later pages are appended. Any failure, whether transport, a server code or parsing, marks
 * the load as failed and undoes the page advance.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseOrdersListApi;
import com.elsaria.mobilehosp.logic.model.OrdersInfo2;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class OrdersListCallback extends DecryptedStringCallback {
    final OrdersManageActivity activity;

    OrdersListCallback(OrdersManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Dismissal and mPtrFrame.refreshComplete() run here as on success, before the page rollback, so they
        // happen whatever the error.
        LoadingDialogUtils.dismissLoading();
        this.activity.mPtrFrame.refreshComplete();
        this.activity.listViewOrders.onLoadFailed();
        // step back to the page before the one that failed, never below the first
        if (this.activity.pageIndex != 1) {
            --this.activity.pageIndex;
        }

        JLog.e(this.activity.getString(R.string.service_exception_return) + e.toString());
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        this.activity.mPtrFrame.refreshComplete();
        JLog.e(response);

        try {
            Gson gson = new Gson();
            ResponseOrdersListApi api = gson.fromJson(response, ResponseOrdersListApi.class);
            // Code 1 means success. Any other code gets the same paging rollback as a transport
            // error.
            if (api.getCode() == 1) {
                List<OrdersInfo2> data = api.getData();
                // Page 1 starts the list over: old rows and the list view's load-more state are
                // cleared before adding. With pageIndex 3, by contrast, the rows are appended
                // after those of pages 1 and 2.
                if (this.activity.pageIndex == 1) {
                    this.activity.ordersAdapter.clear();
                    this.activity.listViewOrders.reset();
                }

                this.activity.ordersAdapter.addAll(data);
                // Tells the list view the page has arrived and passes it the activity's current
                // tabIndex.
                this.activity.listViewOrders.onLoadComplete(this.activity.tabIndex);
            } else {
                // For a failure reported by the server, the rollback matches onError, but the
                // toast shows the server's own message.
                this.activity.listViewOrders.onLoadFailed();
                if (this.activity.pageIndex != 1) {
                    --this.activity.pageIndex;
                }
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            // A reply Gson cannot parse, or one that parses to null, ends here with the same
            // rollback and only the generic access-exception toast.
            this.activity.listViewOrders.onLoadFailed();
            if (this.activity.pageIndex != 1) {
                --this.activity.pageIndex;
            }
            JLog.e(this.activity.getString(R.string.service_exception_return) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }

    }
}
