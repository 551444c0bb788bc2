/*
 * Runs the confirm-order screen for the prescription or order numbers passed in the launching
 * intent. onCreate binds the views, initData reads the extras, registers the consignee receiver
 * and starts one of two server loads, and initView wires the listeners. The TYPE value "1" changes
 * the screen, the load and the submit path. Each network method puts its fields in a map, wraps
 * them in a named RequestBase, shows a loading dialog and posts the result as requestData to
 * ThisApp.serverUrl, passing this activity to a callback class. buildOrderRequest turns the screen
 * state and confirmData into the request that submitOrder sends.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.kyleduo.switchbutton.SwitchButton;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.RequestConfirmOrder;
import com.elsaria.mobilehosp.logic.model.ConfirmOrderData;
import com.elsaria.mobilehosp.logic.model.ConfirmOrderObject;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;
import com.elsaria.mobilehosp.logic.model.DrugForOrderModel;
import com.elsaria.mobilehosp.logic.model.OrderModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.lineedittext.LineEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页
 */

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Holds this activity; it is set in onCreate before initData, which gives it to the adapter,
     * and it is passed to every loading dialog.
     */
    AppCompatActivity activity;
    /**
     * 传递过来的处方号或订单号
     */
    private List<String> prstrNoList = new ArrayList<String>();
    /**
     * 默认收件地址的下标
     */
    int consigneePosition;
    /**
     * 收件人信息
     */
    ConsigneeInfo consignee;
    /**
     * 处方的详细数据
     */
    ConfirmOrderData confirmData;
    /**
     * 订单明细列表的适配器
     */
    CommonAdapter<ConfirmOrderObject> orderAdapter;

    String reservedText;
    String reservedText2;


    @Bind(R.id.toolbarConfirmOrder)
    Toolbar toolbarConfirmOrder;
    @Bind(R.id.btnAddAddress)
    ImageButton btnAddAddress;
    @Bind(R.id.layoutAddAddress)
    LinearLayout layoutAddAddress;
    @Bind(R.id.textConsigneeName)
    TextView textConsigneeName;
    @Bind(R.id.textConsigneeAddress)
    TextView textConsigneeAddress;
    @Bind(R.id.btnSelectConsignee)
    ImageButton btnSelectConsignee;
    @Bind(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @Bind(R.id.layoutIsNeedInvoice)
    LinearLayout layoutIsNeedInvoice;
    @Bind(R.id.btnNeedInvoice)
    SwitchButton btnNeedInvoice;
    @Bind(R.id.textInvoiceCompany)
    LineEditText textInvoiceCompany;
    @Bind(R.id.layoutNeedInvoice)
    LinearLayout layoutNeedInvoice;
    @Bind(R.id.textGetMethod)
    TextView textGetMethod;
    @Bind(R.id.btnSelectGetMethod)
    ImageButton btnSelectGetMethod;
    @Bind(R.id.layoutGetMethod)
    LinearLayout layoutGetMethod;
    @Bind(R.id.textDrugStore)
    TextView textDrugStore;
    @Bind(R.id.btnSelectDrugStore)
    ImageButton btnSelectDrugStore;
    @Bind(R.id.layoutDrugStore)
    LinearLayout layoutDrugStore;
    @Bind(R.id.textPrstrNo)
    TextView textPrstrNo;
    @Bind(R.id.listViewOrder)
    ListView listViewOrder;
    @Bind(R.id.layoutFooter)
    LinearLayout layoutFooter;
    @Bind(R.id.textOrderAmount)
    TextView textOrderAmount;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;


    /**
     * Copies of the consignee's address, name and phone, set in initView and onActivityResult and
     * sent by payHospOrder; they stay null until some consignee is known.
     */
    private String fullAddress;
    private String receiveUser;
    private String receivePhone;

    /**
     * buildOrderRequest compares the get-method text with index 1 to decide whether the drug store
     * name goes into the order.
     */
    final String[] getMethodOptions = new String[]{"送药上门", "门店自取"};


    /**
     * These codes tell the two kinds of result apart in onActivityResult, so they must stay
     * distinct and match the codes used when the picker screens are started.
     */
    int consigneeRequestCode = 0;
    int drugStoreRequestCode = 1;
    /**
     * A single request object reused across submits; each buildOrderRequest call replaces its main
     * order and its detail list.
     */
    private RequestConfirmOrder request = new RequestConfirmOrder();
    boolean needInvoice = true;
    String sendShopperId;
    /**
     * Defaults to "0" but is replaced by the TYPE extra in initData; "1" marks an in-hospital
     * prescription in initView, initData and onResume.
     */
    String type = "0";
    String mzCard = "";

    int reservedInt;
    double reservedDouble = 0;
    double reservedDouble2 = 0;

    /**
     * One receiver instance serves both consignee broadcasts; it is registered twice in initData
     * and unregistered once in onDestroy.
     */
    BroadcastReceiver consigneeReceiver = new ConsigneeReceiver(this);

    /**
     * 院内处方的余额抵扣
     */
    final void showBalanceDeductDialog() {

        // Any exception while building or showing the dialog is printed and logged with the
        // service access message, so the screen stays open.
        try {

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage("院内处方将直接扣除门诊卡内余额");
            builder.setNegativeButton("取消", new ConfirmOrderCancelDialogListener(this));
            builder.setPositiveButton("确定", new ConfirmOrderDialogListener(this));
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
            JLog.e(getString(R.string.service_access_exception) + e.toString());
        }
    }

    private void initData() {

        IntentFilter filter1 = new IntentFilter("broadcast.consignee.select.update");
        registerReceiver(consigneeReceiver, filter1);

        IntentFilter filter2 = new IntentFilter("broadcast.consignee.del.update");
        // Registering the same receiver again with a second filter adds that action; the single
        // unregisterReceiver call removes both registrations.
        registerReceiver(consigneeReceiver, filter2);

        // Starts empty, so the order carries an empty shop id unless a drug store result replaces
        // it.
        sendShopperId = "";

        // With no extras, prstrNoList stays the empty list made at its declaration, so no load is
        // started below.
        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();

            prstrNoList = bundle.getStringArrayList("PrstrNoList");
            consigneePosition = bundle.getInt("ConsigneePosition");
            consignee = bundle.getParcelable("ConsigneeInfo");
            type = bundle.getString("TYPE");
            mzCard = bundle.getString("MZCARD");
        }

        // The adapter is created here, before initView attaches it to listViewOrder.
        orderAdapter = new ConfirmDrugAdapter(this, activity, R.layout.layout_item_object);

        //加载数据
        if (prstrNoList.size() > 0) {


            // Only the first number is loaded: for type "1" it is read as an order number,
            // otherwise as a prescription number.
            if (type.equals("1")) {

                loadOrderDetail(prstrNoList.get(0));
            } else {

                loadConfirmObject(prstrNoList.get(0));
            }
        }
    }

    private void initView() {

        if (type.equals("1")) { //院内处方

            // In-hospital prescriptions have no invoice or pickup choice, and the confirm button
            // pays instead of submitting an order.
            layoutIsNeedInvoice.setVisibility(View.GONE);
            layoutGetMethod.setVisibility(View.GONE);

            btnConfirm.setText("付款");
        }

        /**
         * 关闭页面
         */
        toolbarConfirmOrder.setNavigationIcon(R.drawable.btn_back);
        toolbarConfirmOrder.setNavigationOnClickListener(new ConfirmOrderCloseListener(this));


        //收件地址
        layoutAddAddress.setVisibility(consignee == null ? View.VISIBLE : View.GONE);

        // Exactly one of the add-address row and the address row is visible, depending on whether
        // a consignee came with the intent.
        layoutAddress.setVisibility(consignee == null ? View.GONE : View.VISIBLE);

        btnAddAddress.setOnClickListener(new ConsigneeSelectListener(this));

        layoutAddress.setOnClickListener(new ConsigneeSelectClickListener(this));

        if (consignee != null) {

            textConsigneeName.setText("收货人：" + consignee.getReceiveUser() + "    " + consignee.getReceivePhone());

            textConsigneeAddress.setText("收货地址：" + consignee.getFullAddress());

            // Kept in fields so that payHospOrder can send the address without reading the
            // consignee again.
            fullAddress = consignee.getFullAddress();

            receiveUser = consignee.getReceiveUser();

            receivePhone = consignee.getReceivePhone();

        }


        /**
         * 发票设置
         */
        layoutNeedInvoice.setVisibility(btnNeedInvoice.isChecked() ? View.VISIBLE : View.GONE);

        // The invoice detail row is first shown from the switch's current state above, so it is
        // correct before the user toggles anything.
        btnNeedInvoice.setOnCheckedChangeListener(new InvoiceSwitchListener(this));

        /**
         * 领药方式
         */
        layoutGetMethod.setOnClickListener(new ConfirmPayModeClickListener(this));

        /**
         * 领药方式变化
         */
        textGetMethod.addTextChangedListener(new ConfirmOrderTextWatcher(this));

        layoutDrugStore.setOnClickListener(new NearestDrugStoreClickListener(this));


        //处方详细数据
        listViewOrder.setDrawingCacheEnabled(true);

        listViewOrder.setAdapter(orderAdapter);

        // initView ends with the confirm listener, after every view it may read has been set up.
        btnConfirm.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 组装订单数据
     */
    private void buildOrderRequest() {

        // Needs confirmData from an earlier load, ThisApp.userInfo, and a plain number in
        // textOrderAmount.
        OrderModel order = new OrderModel();
        order.setUserId(ThisApp.userInfo.getUserId());
        order.setIsNeedRcpt(btnNeedInvoice.isChecked() ? "Y" : "N");
        order.setRcptTitle(UiUtils.getEditTextValue(textInvoiceCompany));
        order.setOrderRemark("处方数据");

        // The total is parsed from the displayed text, so text that is not a number throws
        // NumberFormatException. Pay sum is total minus discount: 100.0 and 5.5 give 94.5.
        double orderSum = Double.parseDouble(UiUtils.getTextViewValue(textOrderAmount));
        order.setOrderSum(orderSum);
        order.setSendSum(confirmData.getEmsSum());
        order.setDiscountSum(confirmData.getDiscountSum());
        order.setPaySum(orderSum - confirmData.getDiscountSum());

        if (consignee != null) {

            order.setLinkUserName(consignee.getReceiveUser());
            // The salutation follows the logged-in user's sex, where "1" chooses the male form,
            // appended to the receiver's name.
            order.setLinkUserSay(consignee.getReceiveUser() + ("1".equals(ThisApp.userInfo.getUserSex()) ? "先生" : "女士"));
            order.setLinkUserPhone(consignee.getReceivePhone());
            order.setLinkSendAddress(consignee.getFullAddress());
            order.setAddressLongitude(consignee.getLongitude());
            order.setAddressLatitude(consignee.getLatitude());
        }

        order.setOutPrstrNo(prstrNoList.size() > 0 ? prstrNoList.get(0) : "");
        order.setSendShopperId(sendShopperId);
        // The drug store name is sent only when the get-method text equals the store pickup
        // option, ignoring case; otherwise the shop name is empty.
        order.setSendShopper(getMethodOptions[1].equalsIgnoreCase(UiUtils.getTextViewValue(textGetMethod)) ? UiUtils.getTextViewValue(textDrugStore) : "");

        List<ConfirmOrderObject> listObject = confirmData.getList();
        List<DrugForOrderModel> drugList = new ArrayList<DrugForOrderModel>();
        //解析处方表
        for (int i = 0; i < listObject.size(); i++) {
            DrugForOrderModel dto = new DrugForOrderModel();
            dto.setDrugCode(listObject.get(i).getObjectCode());
            dto.setDrugName(listObject.get(i).getObjectName());
            dto.setDrugDrstr(listObject.get(i).getObjectSpecil());
            dto.setDrugPrice(listObject.get(i).getObjectPrice());
            // Worked line: price 12.5, count 3 and unit discount 0.5 give an all sum of 37.5, a
            // discount of 1.5 and a pay sum of 36.0; each goes through formatDecimal with 2 and is
            // parsed back to a double.
            double objectCount = listObject.get(i).getObjectCount();
            dto.setDrugCount(objectCount);
            dto.setDrugAllSum(Double.parseDouble(CommonUtils.formatDecimal(listObject.get(i).getObjectPrice() * objectCount, 2)));
            dto.setDrugDiscountSum(Double.parseDouble(CommonUtils.formatDecimal(listObject.get(i).getDiscountSum() * objectCount, 2)));
            dto.setDrugPaySum(Double.parseDouble(CommonUtils.formatDecimal(listObject.get(i).getObjectPrice() * objectCount - listObject.get(i).getDiscountSum() * objectCount, 2)));
            dto.setDrugCode(listObject.get(i).getObjectCode());
            drugList.add(dto);
        }

        // The request only holds these values; submitOrder copies them into the map it posts.
        request.setOrderMain(order);
        request.setOrderDtlList(drugList);

    }

    /**
     * 收件人及药店选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed picker screens change nothing.
        if (resultCode == RESULT_OK) {

            Bundle bundle = data.getExtras();

            if (bundle != null) {

                if (requestCode == consigneeRequestCode) {

                    ConsigneeInfo select = bundle.getParcelable("ConsigneeInfo");

                    //更新地址
                    if (select != null) {

                        // A returned consignee replaces the current one and switches the screen
                        // from the add-address row to the filled address row.
                        consignee = select;

                        layoutAddAddress.setVisibility(View.GONE);
                        layoutAddress.setVisibility(View.VISIBLE);

                        textConsigneeName.setText("收货人：" + consignee.getReceiveUser() + "    " + consignee.getReceivePhone());
                        textConsigneeAddress.setText("收货地址：" + consignee.getFullAddress());

                        fullAddress = consignee.getFullAddress();
                        receiveUser = consignee.getReceiveUser();
                        receivePhone = consignee.getReceivePhone();
                    }


                } else if (requestCode == drugStoreRequestCode) {

                    // The store id is stored even when missing, but the visible store name changes
                    // only for a non-blank name.
                    sendShopperId = bundle.getString("DrugStoreId");

                    if (!CommonUtils.isBlank(bundle.getString("DrugStore"))) {
                        textDrugStore.setText(bundle.getString("DrugStore"));
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        setContentView(R.layout.activity_confirm_order);
        // Views are bound before initData and initView, since both use bound fields.
        ButterKnife.bind(this);

        // initData runs first because initView reads type and consignee and attaches the adapter
        // that initData creates.
        this.initData();
        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registrations made in initData.
        unregisterReceiver(consigneeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For in-hospital prescriptions the card balance is queried on every resume, including the
        // first one after onCreate.
        if (type.equals("1")) { //院内处方

           queryMzCardBalance();
        }
    }

    /**
     * 提交订单
     */
    public void submitOrder() {

        // Builds the order first, because the map below reads the freshly set main order and
        // detail list.
        buildOrderRequest();

        Map<String, Object> data = new HashMap<>();
        data.put("OrderMain", request.getOrderMain());
        data.put("OrderDtlList", request.getOrderDtlList());

        RequestBase requestBase = ThisApp.createRequest("ConfirmOrder", data);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new ConfirmOrderCallback(this));
    }

    /**
     * 院内处方支付
     */
    public void payHospOrder() {

        Map<String, Object> data = new HashMap<>();
        // Pays by the first number in the list; the address fields are null if no consignee was
        // ever set.
        data.put("OrderNumber", prstrNoList.get(0));
        data.put("addr", fullAddress);
        data.put("receiver", receiveUser);
        data.put("contact", receivePhone);

        RequestBase requestBase = ThisApp.createRequest("HospOrderPay", data);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new ConfirmPayCallback(this));
    }

    /**
     * 查询门诊卡余额
     */
    public void queryMzCardBalance() {

        Map<String, Object> data = new HashMap<String, Object>();

        data.put("UserId", ThisApp.userInfo.getUserId());
        data.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        // The card number comes from the MZCARD extra and is empty when no extras were passed.
        data.put("MzCard", mzCard);
        RequestBase requestBase = ThisApp.createRequest("SearchMzCardBalance", data);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new MzCardBalanceCallback(this));
    }

    /**
     * 确认处方
     *
     * @param prstrNo 处方号
     */
    public void loadConfirmObject(final String prstrNo) {

        Map<String, Object> data = new HashMap<>();
        data.put("UserId", ThisApp.userInfo.getUserId());
        // Unlike loadOrderDetail, this request also sends the user id with the prescription
        // number.
        data.put("PrstrNo", prstrNo);

        RequestBase requestBase = ThisApp.createRequest("ConfirmObject", data);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new ConfirmObjectCallback(this, prstrNo));
    }

    /**
     * 获取远程订单详情
     */
    public void loadOrderDetail(final String orderNumber) {

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("OrderNumber", orderNumber);

        // The callback receives the order number as well as this activity.
        RequestBase requestBase = ThisApp.createRequest("GetHospOrderDetail", data);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new OrderConfirmCallback(this, orderNumber));
    }
}
