/*
 * Builds, entirely in code, a full-screen form for paying by bank card: an amount row, card
 * number, bank, name, ID number, phone, an agreement line and a next button. Pressing next
 * validates the fields and copies them into resultParams. It then either finishes or, when no bank
 * type id is known yet, shows a wait message and starts a background query. Background work
 * reports back through sendMessage, and handleMessage runs each message on the dialog's thread to
 * show toasts, reveal the bank row or finish. Call setPayInfo before showPayment so the amount is
 * filled.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankResult;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.view.NormalItemTextView;
import com.fenbetor.ylzpayment.sdk.view.NormalItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.shape.ThinGreyShape;
import app.ui.holder.SelectedBankHolder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.IdCardUtils;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.ResourceLoader;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡信息录入dialog
 */
public class BankCardDialog extends BaseDialog implements Handler.Callback, ResultCallback {

    /**
     * Caller's receiver for the collected card data; when it is null, finishWithResult only hides
     * the dialog.
     */
    private ResultCallback callback;
    /**
     * Payment details set by setPayInfo; only its totalFee entry is read, by showPayment.
     */
    private Map<String, String> payInfo;

    NormalTitleBarView titleBar;
    ScrollView scrollView;
    LinearLayout contentLayout;

    Button nextButton;
    LinearLayout amountRow;
    ImageView amountIcon;
    TextView amountLabel;
    TextView amountText;
    TextView yuanLabel;
    TextView agreementLink;
    NormalItemView bankCardItem;
    NormalItemView nameItem;
    /**
     * Bank row, hidden until handleMessage receives 101 (manual choice) or 102 (bank recognized).
     */
    NormalItemTextView bankNameItem;
    View divider;
    NormalItemView idCardItem;
    NormalItemView phoneItem;

    /**
     * Selected or recognized bank. Its id entry becomes bankType in the result, and a missing or
     * empty id makes the next button query again instead of finishing. onResult replaces it
     * wholesale; message 102 creates it if needed and sets id.
     */
    private Map<String, String> bankInfo;
    /**
     * Subtracted from the screen width when initWindow sizes the window; the constructor's offset
     * argument goes to BaseDialog.
     */
    private int widthOffset = 0;
    /**
     * Accumulates the values handed to the callback. The dialog is hidden rather than dismissed,
     * so entries from an earlier submission stay here unless overwritten.
     */
    HashMap<String, String> resultParams = new HashMap<String, String>();

    /**
     * Bound to the Looper of the thread that constructs the dialog, so a sendMessage from a worker
     * thread has handleMessage run on that thread.
     */
    private Handler messageHandler = new Handler(this);
    BankSelectDialog bankSelectDialog;

    /**
     * Builds the dialog with no width offset.
     */
    public BankCardDialog(Context context, ResultCallback callback) {
        this(context, callback, 0);
    }

    public BankCardDialog(Context context, ResultCallback callback,
                          int widthOffset) {
        super(context, widthOffset);
        this.callback = callback;
        // initWindow creates the views, so titleBar exists before bindBackListener reads it.
        initWindow();
        bindBackListener();
    }

    private void bindBackListener() {
        // Without a title bar nothing is bound; otherwise the back arrow routes through
        // BankCardCancelClickListener.
        if (titleBar != null) {
            titleBar.setBackOnClickListener(new BankCardCancelClickListener(this));
        }
    }

    /**
     * 显示等待提示并启动查询线程
     */
    private void waitAndRetry() {
        // Used when next is pressed before a bank type id is known; progress comes from BaseDialog
        // and is closed by dismissAll.
        progress.showMessage("请稍后");
        new CardTypeQueryThread(this).start();
    }

    /**
     * 字段校验
     */
    private boolean validateFields() {

        // Each check returns at the first empty field, so only one toast appears per press, in the
        // order name, ID number, phone, card number, bank.
        if ("".equals(nameItem.getItemText().toString()) || nameItem.getItemText() == null) {
            showToast("姓名不能为空");
            return false;
        }

        if ("".equals(idCardItem.getItemText().toString()) || idCardItem.getItemText() == null) {
            showToast("身份证号不能为空");
            return false;
        }

        if ("".equals(phoneItem.getItemText().toString()) || phoneItem.getItemText() == null) {
            showToast("手机号不能为空");
            return false;
        }

        if ("".equals(bankCardItem.getItemText().toString()) || bankCardItem.getItemText() == null) {
            showToast("银行卡号不能为空");
            return false;
        }

        // The bank row is required, so a card whose bank was neither recognized nor chosen stops
        // here.
        if("".equals(bankNameItem.getItemText().toString())|| bankNameItem.getItemText() == null){
            showToast("银行卡类型不能为空");
            return false;
        }
        return true;
    }

    private boolean validateBankCard() {
        try {//验证身份证
            // An empty message from IdCardUtils means the number passed; any other text is shown
            // as is, and a ParseException becomes a generic toast.
            String message = IdCardUtils.validateIdNumber(idCardItem.getItemText().toString());
            if(!"".equals(message)) {
                showToast(message);
                return false;
            }
        }catch(ParseException e) {
            showToast("身份证验证异常");
            return false;
        }

        //验证手机号
        if(!ParamUtils.isMobileNumber(phoneItem.getItemText().toString())){
            showToast("请输入正确手机号");
            return false;
        }

        //验证银行卡号
        if(!ParamUtils.isValidLuhn(bankCardItem.getItemText().toString())) {
            // The card number must pass the Luhn checksum; for example, 79927398713 passes because
            // its doubled-digit sum is 70, a multiple of 10.
            showToast("请输入正确银行卡号");
            return false;
        }
        // Reaching here means ID, phone and card number all passed; validateFields runs first so
        // none of them is empty.
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 3 and 98 cast obj to String without checking, so senders must pass text; 101 and
        // 102 check the payload type first.
        Object buf = msg.obj;
        switch (msg.what) {

            // Code 1 is accepted and does nothing.
            case 1:
                break;
            // Code 2 finishes as the next button would, delivering resultParams only if button is
            // still Y.
            case 2:
                finishWithResult();
                break;
            case 3:
                showToast((String) buf);
                break;
            case 98:
                showToast((String) buf);
                break;
            case 101:
                // Code 101, no bank type found: shows the optional message, clears the bank row
                // and makes it clickable so the user picks a bank through HelpClickListener.
                if (buf != null && buf instanceof String) {
                    showToast((String) buf);
                }
                bankNameItem.getItemImage().setVisibility(View.GONE);
                bankNameItem.setVisibility(View.VISIBLE);
                bankNameItem.getiEditTextView().setText("");
                bankNameItem.getiEditTextView().setHint("请选择银行卡");
                bankNameItem.getiEditTextView().setOnClickListener(new HelpClickListener(this));
                break;
            case 102:
                // Code 102, bank recognized: shows its icon when the selected-bank list has one
                // for the code. It removes the click listener so the choice cannot be changed, and
                // records the code as the bankInfo id while keeping other bankInfo entries.
                if (buf != null && buf instanceof BankTypeEntityItem) {
                    BankTypeEntityItem info = (BankTypeEntityItem) buf;
                    String imageUrl = getBankName(info.getBankCode());
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // Image paths are relative and joined to AppConfig.serverUrl; helper comes
                        // from BaseDialog.
                        helper.display(bankNameItem.getItemImage(), AppConfig.serverUrl + imageUrl);
                        bankNameItem.getItemImage().setVisibility(View.VISIBLE);
                    } else {
                        bankNameItem.getItemImage().setVisibility(View.GONE);
                    }
                    bankNameItem.setVisibility(View.VISIBLE);
                    bankNameItem.getiEditTextView().setOnClickListener(null);
                    bankNameItem.setItemText(info.getBankName());
                    if (bankInfo == null) {
                        bankInfo = new HashMap<String, String>();
                    }
                    bankInfo.put("id", info.getBankCode());
                }
                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    /**
     * 完成并返回
     */
    public void finishWithResult() {
        // Tags the results with from=i. The callback runs only when button is Y, and button is
        // then removed, so a repeated finish such as a later code 2 does not deliver the same
        // submission twice.
        if (callback != null) {
            resultParams.put("from", "i");
            if ("Y".equals(resultParams.get("button"))) {
                callback.onResult(resultParams);
            }
            resultParams.remove("button");
        }
        // hide, not dismiss, keeps the views and the entered text for showPayment to reuse.
        this.hide();
    }

    /**
     * 弹框显示
     */
    public void showPayment(Map<String, String> resultParams) {
        if (payInfo != null) {
            // Without payInfo the amount label keeps whatever text it last had.
            amountText.setText(ParamUtils.formatAmount(payInfo.get("totalFee")));
        }
        show();
    }

    @Override
    public void onResult(Map<String, String> result) {
        // Receives the bank picked in the selection flow. The whole map becomes bankInfo, so it
        // must contain id for the next button to finish; name and imageUrl fill the bank row.
        this.bankInfo = result;
        bankNameItem.setItemText(result.get("name"));
        String imageUrl = result.get("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            bankNameItem.getItemImage().setVisibility(View.VISIBLE);
            helper.display(bankNameItem.getItemImage(), AppConfig.serverUrl + imageUrl);
        } else {
            bankNameItem.getItemImage().setVisibility(View.GONE);
        }
    }

    public void dismissAll() {
        // Closes the bank selector and the progress dialog, each only if it exists.
        if (bankSelectDialog != null) {
            bankSelectDialog.dismissDialog();
            bankSelectDialog.dismiss();
        }

        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * 设置支付信息
     */
    public void setPayInfo(Map<String, String> payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 通过银行编码获取银行图标地址
     */
    public String getBankName(String bankCode) {
        // Looks up bankCode in the shared SelectedBankHolder list and returns that item's image
        // URL. It returns null when the list is absent or no code matches, and the comparison is
        // case-sensitive.
        BankResult bankResult = SelectedBankHolder.selectedBank;
        if (bankResult != null && bankResult.getEntity() != null && bankResult.getEntity().getBank() != null) {
            for (BankItem item : bankResult.getEntity().getBank()) {
                if (item.getBankCode().equals(bankCode)) {
                    return item.getBankImageUrl();
                }
            }
        }
        return null;
    }

    /**
     * 向界面线程发送消息
     */
    public void sendMessage(int what, Object obj) {
        // Callable from worker threads; messageHandler queues the message for handleMessage.
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }

    public void queryBankByCardNo(String bankCardNo) {
        // Only numbers of at least 16 characters start a lookup, so 15 digits are ignored. Each
        // call starts a new thread, so repeated calls run concurrent lookups.
        if (bankCardNo != null && bankCardNo.length() >= 16) {
            // 开启线程
            new Thread(new CardTypeQueryTask(this, bankCardNo)).start();
        }
    }

    private class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(!validateFields()) {
                return ;
            }
            if(!validateBankCard()) {
                return ;
            }

            // Type 3 and the four holder fields are stored before the bank check, and button Y
            // marks this as a user submission for finishWithResult.
            resultParams.put("type", "3");
            resultParams.put(AppConfig.KEY_BANK_HOLDER_ID_NO, idCardItem.getItemText());
            resultParams.put(AppConfig.KEY_BANK_HOLDER_NAME, nameItem.getItemText());
            resultParams.put(AppConfig.KEY_BANK_CARD_NO, bankCardItem.getItemText());
            resultParams.put(AppConfig.KEY_BANK_PHONE_NO, phoneItem.getItemText());
            resultParams.put("button", "Y");

            // 尚未得到银行类型时重新查询
            if (bankInfo == null || bankInfo.get("id") == null || "".equals(bankInfo.get("id"))) {
                // With no bank id the values stay in resultParams with button Y, so a later code 2
                // message can still deliver them.
                waitAndRetry();
                return;
            }

            // bankType comes from the bankInfo id, whether it was set by recognition (102) or by
            // manual selection (onResult).
            resultParams.put("bankType", bankInfo.get("id"));


            // 如果查询到有银行名字，则加入resultParams
            if(!TextUtils.isEmpty(bankNameItem.getItemText()))
                resultParams.put(AppConfig.KEY_BANK_NAME, bankNameItem.getItemText());
            // 确定并返回
            finishWithResult();
        }
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        // 去除默认的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the options panel drawable fully transparent (alpha 0).
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        // requestWindowFeature above must come before setContentView, because Android rejects
        // window features once content is set.
        setContentView(buildContentView());

        // 触摸屏幕不能退出
        this.setCanceledOnTouchOutside(false);
        // The dialog is not cancelable, so the back key is handled only by BankCardBackKeyListener.
        this.setCancelable(false);

        GradientDrawable background = new GradientDrawable();
        // A transparent window background (alpha 00) lets the content's ThinGreyShape backgrounds
        // show instead of the default dialog frame.
        background.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(background);

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width less widthOffset, and height is the full screen height; for
        // example, 1080 px wide with offset 0 gives 1080.
        wl.width = dm.widthPixels - widthOffset;
        wl.height = dm.heightPixels;

        this.setOnKeyListener(new BankCardBackKeyListener(this));

    }

    /**
     * 构建框
     */
    private View buildContentView() {
        // One listener instance serves the next button.
        final NextClickListener listener = new NextClickListener();

        // Each widget gets a fresh LayoutParams filled with MATCH_PARENT, WRAP_CONTENT or dp sizes
        // converted through DensityUtils.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, 0);
        LinearLayout layout = new LinearLayout(getContext());
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(layoutParam);

        scrollView = new ScrollView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        scrollView.setBackgroundDrawable(new ThinGreyShape(getContext()));
        scrollView.setLayoutParams(layoutParam);

        // 与scrollView共用同一个布局参数
        contentLayout = new LinearLayout(getContext());
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(layoutParam);
        contentLayout.setBackgroundDrawable(new ThinGreyShape(getContext()));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        HashMap<String, Object> titleMap = new HashMap<String, Object>();
        titleMap.put("title", "支付银行信息");
        titleBar = new NormalTitleBarView(getContext(),
                titleMap);
        contentLayout.addView(titleBar);

        //支付金额行
        amountRow = new LinearLayout(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Fixed 50 dp row height, converted to pixels for the current screen density.
        layoutParam.height = DensityUtils.dpToPx(getContext(), 50);
        amountRow.setLayoutParams(layoutParam);
        amountRow.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
        amountRow.setBackgroundColor(Color.parseColor("#ffffff"));
        amountRow.setOrientation(LinearLayout.HORIZONTAL);

        amountIcon =new ImageView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = DensityUtils.dpToPx(getContext(),20);
        layoutParam.height = DensityUtils.dpToPx(getContext(),20);
        layoutParam.leftMargin = DensityUtils.dpToPx(getContext(),28);
        amountIcon.setLayoutParams(layoutParam);
        // Icons are decoded from SDK resource paths through ResourceLoader, not from Android
        // resources.
        amountIcon.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_app_recharge.png")));

        amountLabel = new TextView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.leftMargin = DensityUtils.dpToPx(getContext(),10);
        amountLabel.setLayoutParams(layoutParam);
        amountLabel.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
        amountLabel.setTextColor(Color.parseColor("#000000"));
        amountLabel.setText("支付金额");

        amountText = new TextView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        amountText.setLayoutParams(layoutParam);
        amountText.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
        amountText.setTextColor(Color.parseColor("#ff9c00"));
        amountText.setTextSize(17);
        // Initial amount text; showPayment replaces it with the formatted totalFee when payInfo is
        // set.
        amountText.setText("19.90");

        yuanLabel = new TextView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
        yuanLabel.setLayoutParams(layoutParam);
        yuanLabel.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
        yuanLabel.setTextColor(Color.parseColor("#000000"));
        yuanLabel.setText("元");

        amountRow.addView(amountIcon);
        amountRow.addView(amountLabel);
        amountRow.addView(amountText);
        amountRow.addView(yuanLabel);

        View rowDivider = new View(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = DensityUtils.dpToPx(getContext(), 10);
        rowDivider.setLayoutParams(layoutParam);
        // Alpha 00 makes this a 10 dp transparent gap instead of a visible line.
        rowDivider.setBackgroundColor(Color.parseColor("#00bfbfbf"));

        HashMap<String, Object> bankCardNoMap = new HashMap<String, Object>();
        bankCardNoMap.put("label", "银行卡号");
        bankCardNoMap.put("hint", "请输入银行卡号");
        bankCardItem = new NormalItemView(getContext(), bankCardNoMap, null, true);
        bankCardItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Focus changes on the card number field go to CardNoFocusListener with this dialog.
        bankCardItem.getEditText().setOnFocusChangeListener(new CardNoFocusListener(this));

        HashMap<String, Object> bankNameMap = new HashMap<String, Object>();
        bankNameMap.put("label", "银        行");
        bankNameMap.put("hint", "请选择银行");
        bankNameItem = new NormalItemTextView(getContext(), bankNameMap, null);
        bankNameItem.getiEditTextView().setClickable(true);
        // Hidden until handleMessage shows it for code 101 or 102.
        bankNameItem.setVisibility(View.GONE);

        divider = new View(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Dividers are 1 px lines and are not density-scaled.
        layoutParam.height = 1;
        divider.setLayoutParams(layoutParam);
        divider.setBackgroundColor(Color.parseColor("#bfbfbf"));

        HashMap<String, Object> nameMap = new HashMap<String, Object>();
        nameMap.put("label", "姓        名");
        nameMap.put("hint", "请输入姓名");
        nameItem = new NormalItemView(getContext(), nameMap, null, true);

        View divider1 = new View(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = 1;
        divider1.setLayoutParams(layoutParam);
        divider1.setBackgroundColor(Color.parseColor("#bfbfbf"));

        HashMap<String, Object> idCardMap = new HashMap<String, Object>();
        idCardMap.put("label", "身份证号");
        idCardMap.put("hint", "请输入身份证号");
        idCardItem = new NormalItemView(getContext(), idCardMap, null, true);
        // Caps ID input at 18 characters; the phone field below is capped at 11 digits.
        idCardItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        View divider2 = new View(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = 1;
        divider2.setLayoutParams(layoutParam);
        divider2.setBackgroundColor(Color.parseColor("#bfbfbf"));

        HashMap<String, Object> phoneMap = new HashMap<String, Object>();
        phoneMap.put("label", "手  机  号");
        phoneMap.put("hint", "请输入手机号");
        phoneItem = new NormalItemView(getContext(), phoneMap, null, true);
        phoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        //服务协议提示
        LinearLayout agreementRow = new LinearLayout(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParam.topMargin = DensityUtils.dpToPx(getContext(), 10);
        agreementRow.setLayoutParams(layoutParam);
        agreementRow.setOrientation(LinearLayout.HORIZONTAL);

        ImageView agreementIcon = new ImageView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = DensityUtils.dpToPx(getContext(),20);
        layoutParam.height = DensityUtils.dpToPx(getContext(),20);
        layoutParam.leftMargin = DensityUtils.dpToPx(getContext(), 27);
        agreementIcon.setLayoutParams(layoutParam);
        agreementIcon.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_right.png")));


        TextView agreementTitle = new TextView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParam.height = DensityUtils.dpToPx(getContext(),20);
        layoutParam.leftMargin = DensityUtils.dpToPx(getContext(),5);
        agreementTitle.setLayoutParams(layoutParam);
        agreementTitle.setGravity(Gravity.LEFT);
        agreementTitle.setTextColor(Color.parseColor("#000000"));
        agreementTitle.setTextSize(15);
        agreementTitle.setText("同意");

        agreementLink = new TextView(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParam.height = DensityUtils.dpToPx(getContext(), 20);
        agreementLink.setLayoutParams(layoutParam);
        agreementLink.setGravity(Gravity.LEFT);
        agreementLink.setTextColor(Color.parseColor("#17b4eb"));
        agreementLink.setTextSize(15);
        agreementLink.setText("《服务协议》");

        agreementRow.addView(agreementIcon);
        agreementRow.addView(agreementTitle);
        agreementRow.addView(agreementLink);

        nextButton = new Button(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = DensityUtils.dpToPx(getContext(), 50);
        layoutParam.leftMargin = DensityUtils.dpToPx(getContext(), 10);
        layoutParam.rightMargin = DensityUtils.dpToPx(getContext(), 10);
        layoutParam.topMargin = DensityUtils.dpToPx(getContext(), 10);
        nextButton.setLayoutParams(layoutParam);
        nextButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(getContext()));
        nextButton.setText("下一步");
        nextButton.setTextColor(Color.parseColor("#ffffff"));
        nextButton.setTextSize(18);
        nextButton.setPadding(0, 0, 0, 0);
        nextButton.setOnClickListener(listener);

        View divider3 = new View(getContext());
        layoutParam = new LinearLayout.LayoutParams(0, 0);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = 1;
        divider3.setLayoutParams(layoutParam);
        divider3.setBackgroundColor(Color.parseColor("#bfbfbf"));

        // The order of addition sets the vertical order: a divider sits between each pair of input
        // rows, and bankNameItem comes between card number and name.
        contentLayout.addView(amountRow);
        contentLayout.addView(rowDivider);
        contentLayout.addView(bankCardItem);
        contentLayout.addView(divider);
        contentLayout.addView(bankNameItem);
        contentLayout.addView(divider1);
        contentLayout.addView(nameItem);
        contentLayout.addView(divider2);
        contentLayout.addView(idCardItem);
        contentLayout.addView(divider3);
        contentLayout.addView(phoneItem);
        contentLayout.addView(agreementRow);
        contentLayout.addView(nextButton);

        // The hierarchy is root LinearLayout, then ScrollView, then contentLayout holding every
        // row, so the form scrolls on short screens.
        scrollView.addView(contentLayout);
        layout.addView(scrollView);
        return layout;
    }
}
