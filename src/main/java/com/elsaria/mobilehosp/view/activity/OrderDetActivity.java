/*
 * Shows one prescription order's details and offers the actions allowed for its status. onCreate
 * reads the order and prescription numbers from the intent, registers a receiver for two broadcast
 * actions, sets up the toolbar and drug list, then posts a GetOrderPrstrDetail request whose
 * callback is handed this activity. showDetail fills the text views from an OrderPrstrDetail and
 * picks the footer buttons' labels, colours and listeners by order status. cancelOrder and
 * confirmReceipt follow the same request pattern: build a parameter map, wrap it with
 * ThisApp.createRequest, show a loading dialog, and post it as the "requestData" form field to
 * ThisApp.serverUrl.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;
import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;
import com.elsaria.mobilehosp.logic.model.OrderPrstrObject;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.onscrollview.OnScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情界面
 */

public class OrderDetActivity extends BaseActivity {
    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreate. They
     * must not be private, because that binder assigns them directly from the same package.
     */
    @Bind(R.id.toolbarOrderDet)
    Toolbar toolbarOrderDet;
    @Bind(R.id.textOrderNo)
    TextView textOrderNo;
    @Bind(R.id.textPayStatus)
    TextView textPayStatus;
    @Bind(R.id.textPrstrNo)
    TextView textPrstrNo;
    @Bind(R.id.textOrderStatus)
    TextView textOrderStatus;
    @Bind(R.id.textBackStatus)
    TextView textBackStatus;
    @Bind(R.id.textPayMoney)
    TextView textPayMoney;
    @Bind(R.id.textOrderTime)
    TextView textOrderTime;
    @Bind(R.id.textDrugStore)
    TextView textDrugStore;
    @Bind(R.id.textExpressNo)
    TextView textExpressNo;
    @Bind(R.id.textExpressName)
    TextView textExpressName;
    @Bind(R.id.textConsigneeName)
    TextView textConsigneeName;
    @Bind(R.id.textConsigneeAddress)
    TextView textConsigneeAddress;
    @Bind(R.id.btnSelectConsignee)
    ImageButton btnSelectConsignee;
    @Bind(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @Bind(R.id.listViewDrugs)
    OnScrollListView listViewDrugs;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.btnOrder1)
    Button btnOrder1;
    @Bind(R.id.btnOrder2)
    Button btnOrder2;
    @Bind(R.id.layoutFooter)
    LinearLayout layoutFooter;

    /**
     * Holds this activity, used as the context for the loading dialogs and the adapter.
     */
    AppCompatActivity activity;
    CommonAdapter<OrderPrstrObject> adapter;
    /**
     * Both come from intent extras and are sent unchanged, so a missing extra is sent as null.
     */
    private String orderNo, prstrNo;
    int count;

    /**
     * Built when the field is initialised, passing this activity. It is registered in initData and
     * unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new OrderStatusReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, or the binder's required-view lookups fail.
        // initData must run before initView, because initView attaches the adapter that initData
        // creates. loadDetail comes last, so its result arrives at views that are already set up.
        setContentView(R.layout.activity_order_det);
        ButterKnife.bind(this);
        activity = this;
        initData();
        initView();
        loadDetail();
    }

    private void initData() {
        orderNo = getIntent().getStringExtra("OrderNo");
        prstrNo = getIntent().getStringExtra("PrstrNo");
        adapter = new OrderDetDrugAdapter(this, activity, R.layout.layout_item_orderprstr_detail);
        // One receiver handles both actions. The register here and the unregister in onDestroy
        // happen once each per creation, which keeps the receiver from outliving the activity.
        IntentFilter filter = new IntentFilter("broadcast.abcpay.data.update");
        filter.addAction("broadcast.refundorder.data.update");
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void initView() {
        toolbarOrderDet.setNavigationIcon(R.drawable.btn_back);
        toolbarOrderDet.setNavigationOnClickListener(new OrderDetCloseListener(this));
        listViewDrugs.setDrawingCacheEnabled(true);
        listViewDrugs.setAdapter(adapter);
    }

    /**
     * Passes this activity to OrderDetailCallback. This method shows a loading dialog but does not
     * dismiss it.
     */
    final void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("OrderNo", orderNo);
        params.put("PrstrNo", prstrNo);
        RequestBase request = ThisApp.createRequest("GetOrderPrstrDetail", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new OrderDetailCallback(this));
    }

    /**
     * 选择收货地址之后返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any result with RESULT_OK and extras that carries a
        // ConsigneeInfo updates the consignee lines.
        if (resultCode == RESULT_OK && data.getExtras() != null) {
            ConsigneeInfo consigneeInfo = data.getParcelableExtra("ConsigneeInfo");
            if (consigneeInfo != null) {
                // For example, a receive user "Li" with phone "138" is shown as "收  货  人：Li
                // 138", with four spaces before the phone.
                textConsigneeName.setText("收  货  人：" + consigneeInfo.getReceiveUser() + "    " + consigneeInfo.getReceivePhone());
                textConsigneeAddress.setText("收货地址：" + consigneeInfo.getFullAddress());
            }
        }
    }

    /**
     * 取消订单
     */
    final void cancelOrder(String orderNumber) {
        // OpType "0" is sent with an empty refund amount and reason. The user id is read from
        // ThisApp.userInfo, which must already be set.
        Map<String, Object> params = new HashMap<>();
        params.put("OrderNumber", orderNumber);
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("BackAmount", "");
        params.put("BackReason", "");
        params.put("OpType", "0");
        RequestBase request = ThisApp.createRequest("OrderCancelNew", params);
        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new OrderDetCancelCallback(this));
    }

    /**
     * 确认收货
     */
    final void confirmReceipt(String childOrderNumber) {
        // Only the child order number is sent, with no user id.
        Map<String, Object> params = new HashMap<>();
        params.put("ChildOrderNumber", childOrderNumber);
        RequestBase request = ThisApp.createRequest("ReceiptOrder", params);
        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new ReceiptConfirmCallback(this));
    }

    final void showDetail(OrderPrstrDetail orderPrstrDetail) {
        textOrderNo.setText("订  单  号：" + orderPrstrDetail.getOrderNo());//订单号
        // Only pay status "0" reads as unpaid. Any other value, including null, shows "已支付".
        textPayStatus.setText("0".equals(orderPrstrDetail.getPayStatus()) ? "未支付" : "已支付");//支付状态
        textPrstrNo.setText("处  方  号：" + orderPrstrDetail.getPrstrNo());//处方号
        String orderStatus = "";//订单状态
        // getOrderStatus must not be null, because a switch on a null String throws
        // NullPointerException. A code outside "0"–"5" leaves the label as a bare "订单状态：".
        switch (orderPrstrDetail.getOrderStatus()) {
            case "4":
                orderStatus = "待评价";
                break;
            case "3":
                orderStatus = "商家已发货";
                break;
            case "2":
                // Status "2" is the only one whose label also depends on pay status. For example,
                // pay status "0" shows "未支付待收货".
                orderStatus = "0".equals(orderPrstrDetail.getPayStatus()) ? "未支付待收货" : "已支付待收货";
                break;
            case "1":
                orderStatus = "待付款";
                break;
            case "0":
                orderStatus = "订单取消";
                break;
            case "5":
                orderStatus = "交易成功";
                break;
        }
        textOrderStatus.setText("订单状态：" + orderStatus);

        String backStatus = "";
        // Code "1" and any unlisted code leave backStatus empty, so the refund line is hidden
        // below. As with the order status, a null value throws NullPointerException.
        switch (orderPrstrDetail.getBackApplSatus()) {
            case "1":
                break;
            case "2":
                backStatus = "退款审核中";
                break;
            case "3":
                backStatus = "退款成功";
                break;
        }
        // A blank status hides the line; a non-blank status shows it with the label.
        if (CommonUtils.isBlank(backStatus)) {
            textBackStatus.setVisibility(View.GONE);
        } else {
            textBackStatus.setVisibility(View.VISIBLE);
            textBackStatus.setText("退款状态：" + backStatus);
        }

        textPayMoney.setText("订单金额：" + CommonUtils.formatDecimal(orderPrstrDetail.getOrderSum(), 2) + "元");//金额
        textOrderTime.setText("下单时间：" + orderPrstrDetail.getOrderDateTime());//下单时间

        // These optional lines are only ever shown here, never hidden. A blank value therefore
        // keeps whatever visibility the layout gives the view.
        if (!CommonUtils.isBlank(orderPrstrDetail.getSendShopper())) {
            textDrugStore.setVisibility(View.VISIBLE);
            textDrugStore.setText("取药门店：" + orderPrstrDetail.getSendShopper());//取药门店
        }
        // The address block appears only when a receiver mobile is present; a blank receiver name
        // alone does not hide it.
        if (!CommonUtils.isBlank(orderPrstrDetail.getReceiverMobile())) {
            layoutAddress.setVisibility(View.VISIBLE);
            textConsigneeName.setText("收  货  人：" + orderPrstrDetail.getReceiverName() + "    " + orderPrstrDetail.getReceiverMobile());//收货人姓名
            textConsigneeAddress.setText("收货地址：" + orderPrstrDetail.getFullAddress());//收货人地址
        }
        if (!CommonUtils.isBlank(orderPrstrDetail.getExpressNo())) {
            textExpressNo.setVisibility(View.VISIBLE);
            textExpressNo.setText("物流单号：" + orderPrstrDetail.getExpressNo());//物流单号
        }
        if (!CommonUtils.isBlank(orderPrstrDetail.getExpressName())) {
            textExpressName.setVisibility(View.VISIBLE);
            textExpressName.setText("物流名称：" + orderPrstrDetail.getExpressName());//物流名称
        }
        // The footer depends on the same status codes. "4" leaves a single evaluate button, "3"
        // and "2" pair cancel with confirm receipt, "1" pairs cancel with pay, and "0" and "5"
        // hide both the divider view and the footer. An unlisted code leaves the buttons as the
        // layout defines them.
        switch (orderPrstrDetail.getOrderStatus()) {
            case "4":
                btnOrder1.setVisibility(View.GONE);
                btnOrder2.setText("评价");
                btnOrder2.setBackgroundResource(R.color.orange_light);

                btnOrder2.setOnClickListener(new OrderDetNoOpListener(this));
                break;
            case "3":
                // When the refund status is "2" the button reads "退款审核中", otherwise "取消订单". The
                // same listener is attached either way.
                btnOrder1.setText("2".equals(orderPrstrDetail.getBackApplSatus()) ? "退款审核中" : "取消订单");
                btnOrder1.setOnClickListener(new OrderDetailActionListener(this,orderPrstrDetail));

                btnOrder2.setText("确认收货");
                btnOrder2.setBackgroundResource(R.color.appoint_footer_bg);
                btnOrder2.setOnClickListener(new ReceiptDialogClickListener(this,orderPrstrDetail));
                break;
            case "2":
                // Same label rule as status "3", but both buttons get the listener classes used
                // for this status instead.
                btnOrder1.setText("2".equals(orderPrstrDetail.getBackApplSatus()) ? "退款审核中" : "取消订单");
                btnOrder1.setOnClickListener(new OrderRefundClickListener(this, orderPrstrDetail));
                btnOrder2.setText("确认收货");
                btnOrder2.setBackgroundResource(R.color.appoint_footer_bg);
                btnOrder2.setOnClickListener(new OrderReceiveClickListener(this, orderPrstrDetail));
                break;
            case "1":
                btnOrder1.setText("取消订单");
                btnOrder1.setOnClickListener(new OrderDetCancelClickListener(this,orderPrstrDetail));
                btnOrder2.setText("付款");
                btnOrder2.setBackgroundResource(R.color.red);
                btnOrder2.setOnClickListener(new OrderPayClickListener(this,orderPrstrDetail));
                break;
            case "0":
                view.setVisibility(View.GONE);
                layoutFooter.setVisibility(View.GONE);
                break;
            case "5":
                view.setVisibility(View.GONE);
                layoutFooter.setVisibility(View.GONE);
                break;
        }
    }
}
