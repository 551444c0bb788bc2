/*
 * Shows a bottom-sheet payment dialog for a food or nursing order and submits that order to the
 * server. newInstance packs the order details into arguments, and onCreate reads them back and
 * creates a timestamp trade number. onCreateDialog sizes the window and calls bindViews, which
 * wires every clickable view to one shared listener. submitFoodOrder and submitNursingOrder prefix
 * the trade number, build a request map and post it to ThisApp.serverUrl. Their callbacks read
 * this fragment's package-private fields, such as orderAddress, when the reply arrives.
 */
package com.elsaria.mobilehosp.pay;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PayDialogFragment extends DialogFragment {

    //当前Fragment包含支付界面、选择支付方式界面


    //界面参数
    private String payType;
    private String orderNumber;
    String payMoney;
    private String hospId;
    boolean isNursing;

    //收费缴费参数
    String opType;
    private String mzCard;

    //商品购买参数
    private String orderTitle;
    private String orderName;
    private String orderPhone;
    /**
     * Read by OrderSubmitCallback after a successful food order and saved to preferences.
     */
    String orderAddress;
    private String remark;
    private String orderChilds;
    String tradeNo;

    //支付详情界面
    RelativeLayout layoutPayDetail;
    private ImageView imgClose;
    private TextView textPayType;
    private RelativeLayout layoutSelectPayment;
    TextView textPayment;
    private TextView textPayMoney;
    private Button btnConfirmPay;

    //支付方式选择面板
    LinearLayout layoutPayment;
    private ImageView imgBack;
    private LinearLayout layoutZhiFuBao;
    private LinearLayout layoutWeiXin;
    private LinearLayout layoutYingHangKa;
    private RadioGroup radioGroupPay;

    /**
     * Static label read by PayWebHandler, which uses it as the web page title.
     */
    static String bankCardLabel = "银行卡支付";

    String payMode = "01";
    /**
     * One listener instance serves every clickable view that bindViews registers. It is built with
     * the fragment itself so it can reach these fields.
     */
    View.OnClickListener clickListener = new PayOptionClickListener(this);

    private Handler pollHandler = new AlipayResultHandler(this);

    //打开银行卡支付网页
    Handler payHandler = new PayWebHandler(this);
    Runnable payRunnable = new WeChatPayRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does, or this throws. Keys absent from the
        // bundle read as null. newInstance never sets OrderNo, OpType, HospId or MzCard, so those
        // stay null.
        payType = getArguments().getString("PayType");
        orderNumber = getArguments().getString("OrderNo");
        payMoney = getArguments().getString("PayMoney");
        opType = getArguments().getString("OpType");
        hospId = getArguments().getString("HospId");
        mzCard = getArguments().getString("MzCard");
        isNursing = getArguments().getBoolean("IsNursing");
        orderTitle = getArguments().getString("OrderTitle");
        orderName = getArguments().getString("OrderName");
        orderPhone = getArguments().getString("OrderPhone");
        orderAddress = getArguments().getString("OrderAddress");
        payMoney = getArguments().getString("PayMoney");
        remark = getArguments().getString("Remark");
        orderChilds = getArguments().getString("OrderChilds");
        // Created once per fragment instance; the submit methods below prepend a type prefix to
        // it.
        tradeNo = CommonUtils.createTimestampId();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_detail);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity plus the full width below anchor the dialog to the screen's lower edge.
        wl.gravity = Gravity.BOTTOM;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height is three fifths of the display height, in integer arithmetic with the multiply
        // done first. A 1002-pixel display gives 3006 / 5 = 601, where dividing first would give
        // 600.
        wl.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        // 设置显示位置
        window.setAttributes(wl);
        // Views can only be looked up after setContentView, so bindViews has to follow it.
        bindViews(dialog);
        return dialog;
    }

    //提交外卖订单
    final void submitFoodOrder(final String type){
        // tradeNo is rewritten in place, so each call adds another prefix. An id T becomes food_T,
        // and a second call would send food_food_T.
        tradeNo = "food_" + tradeNo;
        Map<String,Object> map = new HashMap<>();
        map.put("userId", ThisApp.userInfo.getUserId());
        map.put("userName", ThisApp.userInfo.getUserName());
        map.put("orderNo", tradeNo);
        map.put("orderTitle", orderTitle);
        map.put("orderAddress", orderAddress);
        map.put("orderPhone", orderPhone);
        map.put("orderMoney", payMoney);
        map.put("remark", remark);
        map.put("orderChilds", orderChilds);
        // The map is wrapped by ThisApp.createRequest under the action name "FoodOrder_Add" and
        // sent as the single form field requestData.
        RequestBase payInfo = ThisApp.createRequest("FoodOrder_Add", map);
        JLog.e("--->>"+payInfo);
        // The reply goes to OrderSubmitCallback, which receives type as its payType.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", payInfo.toString()).build().execute(new OrderSubmitCallback(this, type));
    }

    //提交护工订单
    final void submitNursingOrder(final String type){
        // Uses the same in-place prefixing as the food order, with nursing_. Unlike the food
        // request, this map carries orderName but not orderChilds.
        tradeNo = "nursing_" + tradeNo;
        Map<String,Object> map = new HashMap<>();
        map.put("userId", ThisApp.userInfo.getUserId());
        map.put("userName", ThisApp.userInfo.getUserName());
        map.put("orderNo", tradeNo);
        map.put("orderTitle", orderTitle);
        map.put("orderName", orderName);
        map.put("orderPhone", orderPhone);
        map.put("orderAddress", orderAddress);
        map.put("orderMoney", payMoney);
        map.put("remark", remark);
        RequestBase payInfo = ThisApp.createRequest("NursingOrder_Add", map);
        // Replies go to PayOrderCallback rather than OrderSubmitCallback.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", payInfo.toString()).build().execute(new PayOrderCallback(this, type));
    }

    /**
     * Only the arguments packed here are available to onCreate. childs is stored under
     * OrderChilds, and type becomes the text shown in textPayType.
     */
    public static PayDialogFragment newInstance(boolean isNursing, String type, String orderTitle, String orderName, String orderPhone, String orderAddress, String payMoney, String remark, String childs){
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("IsNursing", isNursing);
        args.putString("PayType", type);
        args.putString("OrderTitle", orderTitle);
        args.putString("OrderName", orderName);
        args.putString("OrderPhone", orderPhone);
        args.putString("OrderAddress", orderAddress);
        args.putString("PayMoney", payMoney);
        args.putString("Remark", remark);
        args.putString("OrderChilds", childs);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(Dialog dialog) {
        layoutPayDetail = (RelativeLayout) dialog.findViewById(R.id.layoutPayDetail);
        imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        textPayType = (TextView) dialog.findViewById(R.id.textPayType);
        layoutSelectPayment = (RelativeLayout) dialog.findViewById(R.id.layoutSelectPayment);
        textPayment = (TextView) dialog.findViewById(R.id.textPayment);
        textPayMoney = (TextView) dialog.findViewById(R.id.textPayMoney);
        btnConfirmPay = (Button) dialog.findViewById(R.id.btnConfirmPay);

        layoutPayment = (LinearLayout) dialog.findViewById(R.id.layoutPayment);
        imgBack = (ImageView) dialog.findViewById(R.id.imgBack);
        layoutZhiFuBao = (LinearLayout) dialog.findViewById(R.id.layoutZhiFuBao);
        layoutWeiXin = (LinearLayout) dialog.findViewById(R.id.layoutWeiXin);
        layoutYingHangKa = (LinearLayout) dialog.findViewById(R.id.layoutYingHangKa);
        radioGroupPay = (RadioGroup) dialog.findViewById(R.id.radioGroupPay);

        // The three detail-panel views and the four method-panel views all share clickListener,
        // which tells them apart by view id.
        imgClose.setOnClickListener(clickListener);
        layoutSelectPayment.setOnClickListener(clickListener);
        btnConfirmPay.setOnClickListener(clickListener);

        imgBack.setOnClickListener(clickListener);
        layoutZhiFuBao.setOnClickListener(clickListener);
        layoutWeiXin.setOnClickListener(clickListener);
        layoutYingHangKa.setOnClickListener(clickListener);

        textPayType.setText(payType);
        // Money is shown as passed in, with a ¥ prefix and no formatting. For example, "12.50"
        // displays as ¥12.50.
        textPayMoney.setText("¥" + payMoney);
        // Bank card is the preselected method label, which the confirm button matches on.
        textPayment.setText("银行卡");
        radioGroupPay.setOnCheckedChangeListener(new PayTypeCheckListener(this));
    }
}
