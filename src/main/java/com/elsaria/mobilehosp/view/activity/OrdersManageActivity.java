/*
 * Shows the signed-in user's orders in a pull-to-refresh, load-more list filtered by radio-button
 * tabs, and sends order-cancel and receipt-confirmation requests. onCreate binds the views, sets
 * the paging and filter state, registers one receiver for four update broadcasts, wires the
 * listeners and fetches the first list. status, pageIndex and tabIndex are package-visible, and
 * the listeners, handler and callbacks are all given this activity, so loadOrders sends whatever
 * status and pageIndex hold at call time. Each server call posts a request object as the
 * requestData form field to ThisApp.serverUrl after showing a loading dialog.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.OrdersInfo2;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class OrdersManageActivity extends BaseActivity implements View.OnTouchListener{

    @Bind(R.id.toolbarOrdersManage)
    Toolbar toolbarOrdersManage;
    @Bind(R.id.radioBtnAllOrders)
    RadioButton radioBtnAllOrders;
    @Bind(R.id.radioBtnNoPayment)
    RadioButton radioBtnNoPayment;
    @Bind(R.id.radioBtnNoDeliver)
    RadioButton radioBtnNoDeliver;
    @Bind(R.id.radioBtnNoReceiving)
    RadioButton radioBtnNoReceiving;
    @Bind(R.id.radioBtnNoEvaluate)
    RadioButton radioBtnNoEvaluate;
    @Bind(R.id.radioGroupOrdersManage)
    RadioGroup radioGroupOrdersManage;
    @Bind(R.id.listViewOrders)
    LoadMoreListView listViewOrders;
    @Bind(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    AppCompatActivity activity;
    CommonAdapter<OrdersInfo2> ordersAdapter;
    BroadcastReceiver updateReceiver = new OrdersBroadcastReceiver(this);
    String status;
    int tabIndex;
    private int pageSize;
    int pageIndex;

    private void initData(){
        status = "0";
        pageIndex = 1;
        // With page 1 and a size of 9999, a single request fetches up to 9999 orders, so the first
        // page normally holds the whole list.
        pageSize = 9999;
        tabIndex = 0;
        IntentFilter updateIntent = new IntentFilter("broadcast.abcpay.data.update");
        registerReceiver(updateReceiver, updateIntent);
        IntentFilter updateIntent2 = new IntentFilter("broadcast.refundorder.data.update");
        registerReceiver(updateReceiver, updateIntent2);
        IntentFilter updateIntent3 = new IntentFilter("broadcast.order.cancel.update");
        registerReceiver(updateReceiver, updateIntent3);
        //确认收货
        IntentFilter updateIntent4 = new IntentFilter("broadcast.order.receipt.update");
        registerReceiver(updateReceiver, updateIntent4);
    }

    private void initView(){
        toolbarOrdersManage.setNavigationIcon(R.drawable.btn_back);
        toolbarOrdersManage.setNavigationOnClickListener(new OrdersFinishListener(this));
        radioGroupOrdersManage.setOnCheckedChangeListener(new OrderStatusCheckListener(this));

        // activity must already be set because the adapter is built with it; onCreate assigns it
        // before calling initView.
        ordersAdapter = new OrdersAdapter(this, activity, R.layout.layout_item_orders_manage);
        listViewOrders.setDrawingCacheEnabled(true);
        listViewOrders.setAdapter(ordersAdapter);
        // 下拉刷新
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // false makes the refresh start on release rather than as soon as the threshold is
        // crossed, and the header stays visible while the refresh runs.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setPtrHandler(new OrdersRefreshHandler(this));
        listViewOrders.setOnLoadMoreListener(new OrdersLoadMoreListener(this));
    }

    /***
     * 获取我的订单列表
     */
    final void loadOrders(){
        Map<String,Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("Status", this.status);
        params.put("PageIndex", this.pageIndex);
        params.put("PageSize", this.pageSize);
        // createRequest wraps the method name and the parameters, and the toString of the result
        // is what goes on the wire.
        RequestBase request = ThisApp.createRequest("GetOrderList", params);
        // The dialog is shown before the asynchronous post, and the reply is reported to
        // OrdersListCallback, which receives this activity.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new OrdersListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_manage);
        // activity is set before ButterKnife.bind, the adapter and the loading dialogs use it. The
        // views are bound before initView, which dereferences the bound fields.
        activity = this;
        ButterKnife.bind(activity);
        initData();
        initView();
        loadOrders();
    }

    @Override
    public void onDestroy(){
        // Unregistering the single receiver instance removes all four filters that initData
        // registered for it.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /***
     * 取消订单
     */
    final void cancelOrder(String orderNumber, int position){
        Map<String,Object> params = new HashMap<>();
        params.put("OrderNumber", orderNumber);
        params.put("UserId",ThisApp.userInfo.getUserId());
        // Cancel sends an empty refund amount and reason with OpType "0". position goes only to
        // CancelOrderCallback, not to the server.
        params.put("BackAmount", "");
        params.put("BackReason", "");
        params.put("OpType", "0");
        RequestBase request = ThisApp.createRequest("OrderCancelNew", params);
        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CancelOrderCallback(this, position));
    }

    final void confirmReceipt(String childOrderNumber, String orderType, int position){
        //确认收货
        Map<String,Object> params2 = new HashMap<>();
        params2.put("ChildOrderNumber",childOrderNumber);
        params2.put("OrderType",orderType);
        // Unlike the other two requests, receipt confirmation sends no UserId, only the child
        // order number and the order type.
        RequestBase request = ThisApp.createRequest("ReceiptOrder", params2);
        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new ConfirmReceiptCallback(this, position));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
