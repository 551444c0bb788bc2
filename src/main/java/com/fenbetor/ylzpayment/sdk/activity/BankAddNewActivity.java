/*
 * Builds, entirely in code, a form for adding a bank card: a card number row, a tappable bank name
 * row, then holder name, ID and phone rows, and a submit button that starts disabled. Card number
 * typing goes to its own watcher, while the other four fields share one watcher instance, and a
 * tap on the bank name goes to a selection listener. A card number that passes the Luhn check is
 * looked up on a background thread. Results come back as Message codes through a handler on the
 * activity's thread, which fills or clears the bank name and the stored bank code, or shows a
 * toast.
 */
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
    /**
     * One watcher instance is shared by the bank name, holder name, ID and phone fields; the card
     * number field gets a separate BankCardNoWatcher instead.
     */
    TextWatcher textWatcher = new FormCompletenessWatcher(this);
    /**
     * Code of the bank matched to the current card number; set from a code 102 result and reset to
     * null on code 101.
     */
    String bankCode;
    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the activity, and its messages can update views there.
     */
    AddBankHandler handler = new AddBankHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildLayout();
    }

    public void buildLayout() {
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(ThemeColors.pageGray);
        LinearLayout cardNumberRow = new LinearLayout(this);
        TextView cardNumberLabel = new TextView(this);
        cardNumberLabel.setText("");
        cardNumberInput = new ClearEditText(this);
        cardNumberInput.setHint("");
        cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberInput.addTextChangedListener(new BankCardNoWatcher(this));
        ViewFactory.styleFormRow(this, cardNumberRow, cardNumberLabel, cardNumberInput, false, 15);
        // Each divider is a white strip 60dp wide and 1dp high, converted to pixels for the device
        // density.
        LinearLayout.LayoutParams cardNumberDividerParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View cardNumberDivider = new View(this);
        cardNumberDivider.setBackgroundColor(ThemeColors.white);
        cardNumberDivider.setLayoutParams(cardNumberDividerParams);
        LinearLayout bankNameRow = new LinearLayout(this);
        TextView bankNameLabel = new TextView(this);
        bankNameLabel.setText("");
        bankNameView = new TextView(this);
        bankNameView.setHint("");
        bankNameView.setOnClickListener(new BankSelectClickListener(this));
        // The bank name view watches its own text, so text set by the handler on codes 101 and 102
        // also reaches the shared watcher.
        bankNameView.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, bankNameRow, bankNameLabel, bankNameView, true, 0);
        LinearLayout nameRow = new LinearLayout(this);
        TextView nameLabel = new TextView(this);
        nameLabel.setText("");
        nameInput = new ClearEditText(this);
        nameInput.setHint("");
        nameInput.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, nameRow, nameLabel, nameInput, false, 11);
        LinearLayout.LayoutParams nameDividerParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View nameDivider = new View(this);
        nameDivider.setBackgroundColor(ThemeColors.white);
        nameDivider.setLayoutParams(nameDividerParams);
        LinearLayout idRow = new LinearLayout(this);
        TextView idLabel = new TextView(this);
        idLabel.setText("");
        idInput = new ClearEditText(this);
        idInput.setHint("");
        idInput.setInputType(InputType.TYPE_CLASS_TEXT);
        idInput.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, idRow, idLabel, idInput, false, 0);
        LinearLayout.LayoutParams idDividerParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View idDivider = new View(this);
        idDivider.setBackgroundColor(ThemeColors.white);
        idDivider.setLayoutParams(idDividerParams);
        LinearLayout phoneRow = new LinearLayout(this);
        TextView phoneLabel = new TextView(this);
        phoneLabel.setText("");
        phoneInput = new ClearEditText(this);
        phoneInput.setHint("");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.addTextChangedListener(textWatcher);
        ViewFactory.styleFormRow(this, phoneRow, phoneLabel, phoneInput, false, 0);
        LinearLayout.LayoutParams phoneDividerParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 60.0f), DensityUtils.dpToPx(this, 1.0f));
        View phoneDivider = new View(this);
        phoneDivider.setBackgroundColor(ThemeColors.white);
        phoneDivider.setLayoutParams(phoneDividerParams);
        submitButton = ViewFactory.createButton(this, "", new BankSubmitListener(this), 30);
        // Starts disabled, and this method never enables it.
        submitButton.setEnabled(false);
        // Children go top to bottom: the title bar with a back listener, then each row followed by
        // its divider (the bank name row has none), then the submit button.
        linearLayout.addView(ViewFactory.createTitleBar(this, "", new BackClickListener(this)));
        linearLayout.addView(cardNumberRow);
        linearLayout.addView(cardNumberDivider);
        linearLayout.addView(bankNameRow);
        linearLayout.addView(nameRow);
        linearLayout.addView(nameDivider);
        linearLayout.addView(idRow);
        linearLayout.addView(idDivider);
        linearLayout.addView(phoneRow);
        linearLayout.addView(phoneDivider);
        linearLayout.addView(submitButton);
        setContentView(linearLayout);
    }

    public void queryBankInfo(String no) {
        // A number that fails the Luhn checksum is dropped silently: no thread starts, and the
        // bank name and code keep their previous values.
        if (!ParamUtils.isValidLuhn(no)) {
            return;
        }
        // The lookup runs off the UI thread, so its results have to come back through
        // sendHandlerMessage rather than touching views directly.
        new Thread(new BankTypeQueryTask(this, no)).start();
    }

    public void sendHandlerMessage(int msgId, Object body) {
        // Can be called from any thread, because sendMessage only queues the pooled message for
        // the handler's looper.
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

    /**
     * Static and holding the activity only through a WeakReference, so a message still queued
     * after the screen closes does not keep the activity reachable; each method re-reads the
     * reference and does nothing once it is cleared.
     */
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
            // Handled codes: 101 clears the bank match and may toast, 102 applies a lookup result,
            // and 911 toasts obj as a String; any other code is ignored.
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
            // Code 101 resets the code and the displayed name together before the optional toast.
            view.bankCode = null;
            view.bankNameView.setText("");
            // The toast appears only when obj is a String; otherwise the reset happens silently.
            if (result != null && (result instanceof String)) {
                showToast((String) result);
            }
        }
    }
}
