/*
 * Bottom-sheet payment dialog that shows an order's pay type and amount and sends payment requests
 * to the server. newInstance packs six strings into the arguments Bundle, onCreate reads them back
 * into fields, and onCreateDialog builds the window and binds the views. Every clickable view
 * shares one PayDetailClickListener. Both request methods post a RequestBase as the requestData
 * form field to ThisApp.serverUrl and hand the reply to a callback that receives this fragment.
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

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PayDetailDialog extends DialogFragment {

    RelativeLayout layoutPayDetail;
    private ImageView imgClose;
    private TextView textPayType;
    private RelativeLayout layoutSelectPayment;
    private RadioGroup radioGroupPay;
    TextView textPayment;
    private TextView textPayMoney;
    private Button confirmPayButton;
    LinearLayout layoutPayment;

    private ImageView imgBack;
    private LinearLayout layoutZhiFuBao;
    private LinearLayout layoutWeiXin;
    private LinearLayout layoutYingHangKa;

    private String payType;
    String orderNo;
    private String payMoney;
    String opType;
    private String hospId;
    private String mzCard;

    // 支付类型
    String paymentType = "01";
    String payTypeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is non-null only when the fragment came from newInstance or had
        // setArguments called; otherwise this line throws a NullPointerException.
        payType = getArguments().getString("PayType");
        orderNo = getArguments().getString("OrderNo");
        payMoney = getArguments().getString("PayMoney");
        opType = getArguments().getString("OpType");
        hospId = getArguments().getString("HospId");
        mzCard = getArguments().getString("MzCard");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_detail);

        // 设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer math multiplies before dividing, so a display 1920 pixels high gives 1920*3/5 =
        // 1152 pixels, three fifths of the screen.
        params.height = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight()
                * 3
                / 5;
        window.setAttributes(params);

        // The views exist only once the dialog has its content, so binding happens here and not in
        // onCreate.
        bindViews(dialog);
        return dialog;
    }

    /**
     * Use this factory rather than the bare constructor. The values travel in the arguments
     * Bundle, which the framework keeps when it recreates the fragment, and onCreate reads them
     * back under the same keys.
     */
    public static PayDetailDialog newInstance(
            String payType, String orderNo, String payMoney, String opType, String hospId, String mzCard) {
        PayDetailDialog fragment = new PayDetailDialog();
        Bundle args = new Bundle();
        args.putString("PayType", payType);
        args.putString("OrderNo", orderNo);
        args.putString("PayMoney", payMoney);
        args.putString("OpType", opType);
        args.putString("HospId", hospId);
        args.putString("MzCard", mzCard);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the views in the dialog's content, wires them to the shared listener and fills the
     * visible texts. onCreate runs first, so payType and payMoney are already set here.
     */
    private void bindViews(Dialog view) {
        layoutPayDetail = (RelativeLayout) view.findViewById(R.id.layoutPayDetail);
        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        textPayType = (TextView) view.findViewById(R.id.textPayType);
        layoutSelectPayment = (RelativeLayout) view.findViewById(R.id.layoutSelectPayment);
        radioGroupPay = (RadioGroup) view.findViewById(R.id.radioGroupPay);
        textPayment = (TextView) view.findViewById(R.id.textPayment);
        textPayMoney = (TextView) view.findViewById(R.id.textPayMoney);
        confirmPayButton = (Button) view.findViewById(R.id.btnConfirmPay);
        layoutPayment = (LinearLayout) view.findViewById(R.id.layoutPayment);

        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        layoutZhiFuBao = (LinearLayout) view.findViewById(R.id.layoutZhiFuBao);
        layoutWeiXin = (LinearLayout) view.findViewById(R.id.layoutWeiXin);
        layoutYingHangKa = (LinearLayout) view.findViewById(R.id.layoutYingHangKa);

        imgClose.setOnClickListener(clickListener);
        layoutSelectPayment.setOnClickListener(clickListener);
        confirmPayButton.setOnClickListener(clickListener);

        imgBack.setOnClickListener(clickListener);
        layoutZhiFuBao.setOnClickListener(clickListener);
        layoutWeiXin.setOnClickListener(clickListener);
        layoutYingHangKa.setOnClickListener(clickListener);

        radioGroupPay.setVisibility(View.GONE);
        textPayType.setText(payType);
        // The amount is prefixed with the yuan sign and not reformatted, so "12.50" shows as
        // ¥12.50.
        textPayMoney.setText("¥" + payMoney);
        // 默认银行卡支付方式
        textPayment.setText("银行卡");
    }

    /**
     * Created at construction, before any view exists. This single instance serves every view
     * wired in bindViews.
     */
    View.OnClickListener clickListener = new PayDetailClickListener(this);
    private Handler handler = new PayDetailAlipayHandler(this);

    /**
     * Builds a cash-order request from the user id, hospital, card, amount, op type and the
     * current paymentType, then lets PayTypeCallback handle the reply. ThisApp.userInfo must be
     * set. Unlike requestBankPay, it shows no loading indicator.
     */
    public void createCashOrder() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("UserId", ThisApp.userInfo.getUserId());
        dict.put("HospId", hospId);
        dict.put("MzCard", mzCard);
        dict.put("CashSum", payMoney);
        dict.put("OpType", opType);
        dict.put("PayType", paymentType);

        RequestBase request = ThisApp.createRequest("CreateMzCashOrder", dict);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new PayTypeCallback(this));
    }

    // 请求农行支付票据
    public void requestBankPay() {
        // Sends the order number from the arguments and a fixed PaymentType of "6", not the
        // paymentType field.
        Map<String, Object> dict1 = new HashMap<>();
        dict1.put("OrderNo", orderNo);
        dict1.put("OrderAmount", payMoney);
        dict1.put("PaymentType", "6");
        dict1.put("OpType", opType);

        RequestBase request1 = ThisApp.createRequest("PayABCMent", dict1);
        // The loading indicator is shown before the post is queued. PayDetailOrderCallback
        // receives the reply.
        LoadingDialogUtils.showLoading(getActivity(), R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request1.toString())
                .build()
                .execute(new PayDetailOrderCallback(this));
    }
}
