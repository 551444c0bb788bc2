/*
 * Shows one list of the user's nursing orders, filtered by the "status" argument, inside a
 * pull-to-refresh frame. Once the host activity exists, onActivityCreated builds the adapter and
 * refresh frame, then posts a GetNursingOrder request behind a loading dialog.
 * NursingOrderListCallback handles that reply. cancelOrder posts a NursingOrder_Cancel request for
 * one order id and leaves the reply to CancelOrderCallback.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.NursingOrder;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的护理订单页
 */
public class MyNursingFragment extends Fragment {
    //当前页状态
    int status;
    //宿主Activity
    AppCompatActivity activity;
    @Bind(R.id.ptrMyNursing)//刷新
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listViewMyNursing)//列表
    ListView listView;
    //适配器
    CommonAdapter<NursingOrder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments status stays 0, and that value is then sent as orderStates.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_nursing, container, false);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be set before setupListView and loadOrders, which pass it to the adapter
        // and to the loading dialog; both also rely on the views bound in onCreateView.
        activity = (AppCompatActivity) getActivity();

        initViews();
        setupListView();
        loadOrders();
    }

    public void initViews(){}

    //加载订单数据
    final void loadOrders(){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        // The int status goes out as text, so 2 is sent as "2".
        params.put("orderStates", String.valueOf(status));
        RequestBase request = ThisApp.createRequest("GetNursingOrder", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new NursingOrderListCallback(this));
    }

    public void setupListView(){
        adapter = new NursingOrderAdapter(this, activity, R.layout.layout_item_my_nursing);
        // A resistance of 1.7 moves the content about 1/1.7 of the finger's distance. With
        // pull-to-refresh off, refresh fires on release once the pull passes 1.2 header heights,
        // and the header stays shown while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new MyNursingRefreshHandler(this));
        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
    }

    //取消预约
    final void cancelOrder(String orderId){
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        RequestBase request = ThisApp.createRequest("NursingOrder_Cancel", params);
        // Unlike loadOrders, no loading dialog is shown while a cancel is in flight.
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CancelOrderCallback(this));
    }
}
