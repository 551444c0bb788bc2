package com.fenbetor.ylzpayment.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.view.bankcard.BankSelectDialog;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import app.ui.widget.theme.ThemeColors;
import app.ui.widget.view.ViewFactory;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.ToastUtil;

import java.lang.ref.WeakReference;

public class BankAddNewActivity extends YlzActivity {
    com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText cardNumberInput;
    com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText nameInput;
    com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText idInput;
    com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText phoneInput;
    TextView bankNameView;
    Button submitButton;
    BankSelectDialog bankTypeView;
    TextWatcher textWatcher = new FormCompletenessWatcher(this);
    String bankCode;
    AddBankHandler handler = new AddBankHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildLayout();
    }

    public void buildLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(ThemeColors.pageGray);
        LinearLayout linearLayout2 = new LinearLayout(this);
        TextView textView = new TextView(this);
        textView.setText("");
        cardNumberInput = new ClearEditText(this);
        cardNumberInput.setHint("");
        cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberInput.addTextChangedListener(new BankCardNoWatcher(this));
        ViewFactory.styleFormRow(this, linearLayout2, textView, cardNumberInput, false, 15);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View view = new View(this);
        view.setBackgroundColor(ThemeColors.white);
        view.setLayoutParams(layoutParams2);
        LinearLayout linearLayout3 = new LinearLayout(this);
        TextView textView2 = new TextView(this);
        textView2.setText("");
        bankNameView = new TextView(this);
        bankNameView.setHint("");
        bankNameView.setOnClickListener(new BankSelectClickListener(this));
        ViewFactory.styleFormRow(this, linearLayout3, textView2, bankNameView, true, 0);
        LinearLayout linearLayout4 = new LinearLayout(this);
        TextView textView3 = new TextView(this);
        textView3.setText("");
        nameInput = new ClearEditText(this);
        nameInput.setHint("");
        nameInput.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, linearLayout4, textView3, nameInput, false, 11);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View view2 = new View(this);
        view2.setBackgroundColor(ThemeColors.white);
        view2.setLayoutParams(layoutParams3);
        LinearLayout linearLayout5 = new LinearLayout(this);
        TextView textView4 = new TextView(this);
        textView4.setText("");
        idInput = new ClearEditText(this);
        idInput.setHint("");
        idInput.setInputType(InputType.TYPE_CLASS_TEXT);
        idInput.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, linearLayout5, textView4, idInput, false, 0);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View view3 = new View(this);
        view3.setBackgroundColor(ThemeColors.white);
        view3.setLayoutParams(layoutParams4);
        LinearLayout linearLayout6 = new LinearLayout(this);
        TextView textView5 = new TextView(this);
        textView5.setText("");
        phoneInput = new ClearEditText(this);
        phoneInput.setHint("");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, linearLayout6, textView5, phoneInput, false, 0);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View view4 = new View(this);
        view4.setBackgroundColor(ThemeColors.white);
        view4.setLayoutParams(layoutParams5);
        submitButton = ViewFactory.createButton(this, "", new BankSubmitListener(this), 30);
        submitButton.setEnabled(false);
        linearLayout.addView(ViewFactory.createTitleBar(this, "", new BackClickListener(this)));
        linearLayout.addView(linearLayout2);
        linearLayout.addView(view);
        linearLayout.addView(linearLayout3);
        linearLayout.addView(linearLayout4);
        linearLayout.addView(view2);
        linearLayout.addView(linearLayout5);
        linearLayout.addView(view3);
        linearLayout.addView(linearLayout6);
        linearLayout.addView(view4);
        linearLayout.addView(submitButton);
        setContentView(linearLayout);
    }

    public void queryBankInfo(String no) {
        if (!ParamUtils.isValidLuhn(no)) {
            return;
        }
        new Thread(new BankTypeQueryTask(this, no)).start();
    }

    public void sendHandlerMessage(int msgId, Object body) {
        Message msg = this.handler.obtainMessage();
        msg.what = msgId;
        msg.obj = body;
        this.handler.sendMessage(msg);
    }

    @Override // com.fenbetor.ylzpayment.sdk.activity.YlzActivity
    public void onFinishFlow() {
        super.onFinishFlow();
        finish();
    }

    private static class AddBankHandler extends Handler {
        private final WeakReference<BankAddNewActivity> activityRef;

        public AddBankHandler(BankAddNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private void showToast(String msg) {
            BankAddNewActivity activity = this.activityRef.get();
            if (activity == null || TextUtils.isEmpty(msg)) {
                return;
            }
            ToastUtil.showToast(activity, msg);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            BankAddNewActivity view = this.activityRef.get();
            Object result = msg.obj;
            if (view == null) {
                return;
            }
            int i = msg.what;
            if (i != 101) {
                if (i != 102) {
                    if (i == 911) {
                        showToast((String) result);
                        return;
                    }
                    return;
                } else if (result != null && (result instanceof BankTypeEntityItem)) {
                    BankTypeEntityItem entity = (BankTypeEntityItem) result;
                    view.bankNameView.setText(entity.getBankName());
                    view.bankCode = entity.getBankCode();
                    return;
                } else {
                    return;
                }
            }
            view.bankCode = null;
            view.bankNameView.setText("");
            if (result != null && (result instanceof String)) {
                showToast((String) result);
            }
        }
    }
}
