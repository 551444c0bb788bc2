/*
 * Shows the user's registration bookings with BookStatus "1" as a paged load-more list and lets
 * each row cancel its booking. View setup runs in a fixed order: bind the views, then initState
 * sets page 1 of size 5 and builds the adapter, then setupListView and loadData follow. A cancel
 * tap opens CancelBookingClickListener's confirmation dialog. cancelBooking shows a loading dialog
 * and posts BookCancel, handing the row position to RegRecordCancelCallback. No broadcast receiver
 * is registered here, so onDestroyView only unbinds views.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.RegOrderModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RegRecordReadyFragment extends Fragment {

    @Bind(R.id.listView)
    LoadMoreListView listView;

    /**
     * Page number sent as PageIndex, starting at 1.
     */
    int pageIndex;
    int offset;
    private int pageSize;

    AppCompatActivity activity;

    CommonAdapter<RegOrderModel> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_reg_record_ready, container, false);

        // activity must be set before initState, which builds the adapter with it.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, parentView);

        // initState must run before setupListView, which attaches the adapter created there.
        initState();
        setupListView();
        loadData();

        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initState() {
        offset = 0;
        pageIndex = 1;
        pageSize = 5;

        adapter = new RegRecordReadyAdapter(this, activity, R.layout.layout_item_reg_record);
    }

    public void setupListView() {
        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
        // Both listeners are constructed with this fragment.
        listView.setOnLoadMoreListener(new RegRecordReadyLoadMoreListener(this));
        listView.setOnScrollListener(new RegRecordReadyScrollListener(this));
    }

    /**
     * Same request as the history list except BookStatus "1"; the response goes to
     * RegRecordListCallback.
     */
    public void loadData() {
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("UserId", ThisApp.userInfo.getUserId());
        requestMap.put("BookMethod", "1");
        requestMap.put("BookStatus", "1");
        requestMap.put("PageIndex", pageIndex);
        requestMap.put("PageSize", pageSize);

        // 获取数据
        RequestBase requestBase = ThisApp.createRequest("GetUserBookList", requestMap);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString()).build()
                .execute(new RegRecordListCallback(this));
    }

    public class CancelBookingClickListener implements View.OnClickListener {
        /**
         * Holds the enclosing fragment so the dialog listeners given this object can reach it.
         */
        final RegRecordReadyFragment regRecordFragment = RegRecordReadyFragment.this;
        /**
         * Booking id and list position of the row this listener was built for.
         */
        String bookId;
        int position;

        public CancelBookingClickListener(String bookId, int position) {
            this.bookId = bookId;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A new dialog is built on the host activity for each tap. The positive button goes to
            // ConfirmCancelListener and the negative to CancelBookingDismissListener, and both are
            // given this listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("确定要退号吗？");
            builder.setPositiveButton("确认", new ConfirmCancelListener(this));
            builder.setNegativeButton("取消", new CancelBookingDismissListener(this));
            builder.create().show();
        }
    }

    /**
     * Posts a BookCancel request for orderId, passing position through to RegRecordCancelCallback
     * along with this fragment.
     */
    public void cancelBooking(String orderId, int position) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("BookId", orderId);
        RequestBase requestBase = ThisApp.createRequest("BookCancel", requestMap);

        // The loading dialog is shown before the request is sent.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString()).build()
                .execute(new RegRecordCancelCallback(this, position));
    }

}
