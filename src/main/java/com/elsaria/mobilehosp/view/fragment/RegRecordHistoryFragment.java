/*
 * Shows the user's registration bookings with BookStatus "2" as a paged load-more list, and
 * reloads it when the history-update broadcast arrives. onCreateView binds the views, then
 * initState registers DataUpdateReceiver and sets paging to page 1 of size 5. Next, setupListView
 * attaches the adapter and the load-more and scroll listeners, and loadData posts the first page
 * request. pageIndex, offset, activity and adapter are package-visible so the receiver, listeners,
 * adapter and callback built with this fragment can reach them. The registration made in initState
 * is undone in onDestroyView.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.elsaria.mobilehosp.view.activity.CommentActivity;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RegRecordHistoryFragment extends Fragment {

    @Bind(R.id.listView)
    LoadMoreListView listView;

    /**
     * Page number sent as PageIndex; starts at 1 and is set back to 1 by the refresh broadcast
     * before reloading.
     */
    int pageIndex;
    int offset;
    private int pageSize;

    AppCompatActivity activity;

    CommonAdapter<RegOrderModel> adapter;

    /**
     * One receiver object per fragment, so the instance unregistered in onDestroyView is the one
     * initState registered.
     */
    BroadcastReceiver dataUpdateReceiver = new DataUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_reg_record_history, container, false);

        // activity must be set before initState, which registers the receiver on it and builds the
        // adapter with it.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, parentView);

        // initState has to run before setupListView, which hands the adapter created there to the
        // list.
        initState();
        setupListView();
        loadData();

        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        // Pairs with the registration in initState; without it the activity would keep delivering
        // the refresh broadcast to this receiver after the view is gone.
        activity.unregisterReceiver(dataUpdateReceiver);
    }

    private void initState() {
        IntentFilter intentFilter = new IntentFilter("broadcast.regrecordhistory.data.update");
        activity.registerReceiver(dataUpdateReceiver, intentFilter);

        offset = 0;
        pageIndex = 1;
        pageSize = 5;

        adapter = new RegRecordHistoryAdapter(this, activity, R.layout.layout_item_reg_record);
    }

    public void setupListView() {
        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
        // Both listeners are constructed with this fragment.
        listView.setOnLoadMoreListener(new RegRecordHistoryLoadMoreListener(this));
        listView.setOnScrollListener(new RegRecordHistoryScrollListener(this));
    }

    /**
     * Posts a GetUserBookList request for the current page. BookStatus "2" is the only parameter
     * that differs from RegRecordReadyFragment's request, which sends "1". The response goes to
     * RegRecordHistoryCallback.
     */
    public void loadData() {
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<>();
        // Requires ThisApp.userInfo to be set; it is dereferenced without a check.
        requestMap.put("UserId", ThisApp.userInfo.getUserId());
        requestMap.put("BookMethod", "1");
        requestMap.put("BookStatus", "2");
        requestMap.put("PageIndex", pageIndex);
        requestMap.put("PageSize", pageSize);

        // 获取数据
        RequestBase requestBase = ThisApp.createRequest("GetUserBookList", requestMap);
        // The whole request travels as one form parameter, requestData, holding the RequestBase
        // string.
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString()).build()
                .execute(new RegRecordHistoryCallback(this));
    }

    /**
     * Click handler for a booking row's comment action, holding that row's model.
     */
    public class CommentClickListener implements View.OnClickListener {

        private RegOrderModel orderModel;

        public CommentClickListener(RegOrderModel orderModel) {
            this.orderModel = orderModel;
        }

        @Override
        public void onClick(View view) {
            // Only bookings whose status is "2" open the comment screen; for any other status the
            // tap does nothing.
            if ("2".equals(orderModel.getBookStatus())) {
                Intent intent = new Intent(activity, CommentActivity.class);
                Bundle bundle = new Bundle();

                // Passes hospital, department, doctor and booking identifiers plus display names.
                // The doctor's head image goes under the key DoctImage.
                bundle.putString("HospId", orderModel.getHospId());
                bundle.putString("DeptId", orderModel.getDeptId());
                bundle.putString("DoctId", orderModel.getDoctId());
                bundle.putString("BookId", orderModel.getBookId());
                bundle.putString("DoctName", orderModel.getDoctName());
                bundle.putString("DeptName", orderModel.getDeptName());
                bundle.putString("DoctTitle", orderModel.getDoctTitle());
                bundle.putString("HospName", orderModel.getHospName());
                bundle.putString("DoctImage", orderModel.getDoctHeadImg());

                intent.putExtras(bundle);

                activity.startActivity(intent);
            }
        }

    }

}
