/*
 * Builds in code a registration form with name, ID number and social security card fields and a
 * submit button. Each field is prefilled from a static PayConfig value when that value is
 * non-empty. onCreate needs a "phone" intent extra, then calls buildLayout before bindListeners,
 * because the listeners are attached to views that buildLayout creates. validateInputs and
 * submitIfValid run the checks. Lookups run AccountQueryTask on a new thread, and message 103,
 * handled through the BaseActivity handler, fills socialCardList, which backs the social card
 * field's drop-down. Leaving with back reports a failed result through PayConfig.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.account.SbcardEntity;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.weight.DropEditText;
import app.ui.adapter.TextListAdapter;
import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.pay.PayConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.IdCardUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountOpenActivity extends BaseActivity {
    ScrollView scrollView;
    LinearLayout rootLayout;

    /**
     * These view fields stay null until buildLayout runs, which is why bindListeners and both
     * validation methods null-check them.
     */
    NormalTitleBarViewTwo titleBar;
    EditText nameEdit;
    EditText idCardEdit;
    DropEditText socialCardEdit;
    Button submitButton;

    /**
     * Created on the first message 103 and reused after that, so later 103 messages only refresh
     * it.
     */
    TextListAdapter adapter;
    /**
     * Taken from the "phone" intent extra in onCreate; when it is empty, onCreate posts an error
     * toast and finishes.
     */
    String phone;

    /**
     * Backs the social card drop-down; handleMessage clears and refills this same list object on
     * each message 103.
     */
    List<String> socialCardList = new ArrayList();

    /**
     * Passes this activity to each listener object so the listener can reach its fields and
     * methods; a view that does not exist yet is simply left unwired.
     */
    private void bindListeners() {
        if (this.titleBar != null) {
            this.titleBar.setBackOnClickListener(new CancelClickListener(this));
        }
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new NextClickListener(this));
        }
    }

    /**
     * Builds the tree base → scrollView → rootLayout. rootLayout stacks the title bar, a
     * full-width divider, three label/field rows each followed by an inset divider, and the submit
     * button. Sizes of -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and dp values go through
     * DensityUtils.dpToPx so they scale with screen density.
     */
    private void buildLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        LinearLayout base = new LinearLayout(this);
        params.width = -1;
        params.height = -1;
        base.setLayoutParams(params);
        this.scrollView = new ScrollView(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = -1;
        this.scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        this.scrollView.setLayoutParams(params);
        // params is not renewed here, so rootLayout is given the same LayoutParams object as
        // scrollView, and a change to that object reaches both views.
        this.rootLayout = new LinearLayout(this);
        params.width = -1;
        params.height = -1;
        this.rootLayout.setLayoutParams(params);
        this.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "\t注册");
        map.put("titleColor", "#222222");
        map.put("backgroundColor", "#ffffff");
        map.put("rightTitle", "    ");
        this.titleBar = new NormalTitleBarViewTwo(this, map);
        View divider = new View(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = 1;
        divider.setBackgroundColor(Color.parseColor("#b9b9b9"));
        divider.setLayoutParams(params);
        LinearLayout nameLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0, 0);

        params.width = -1;
        params.height = -2;
        // Only the first row gets a top margin (60dp), which opens a gap under the title divider;
        // later rows sit directly under the divider above them.
        params.topMargin = DensityUtils.dpToPx(this, 60.0f);
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        // Labels and fields use 19, which is vertical centre plus left (16 | 3).
        params.gravity = Gravity.CENTER;
        nameLayout.setLayoutParams(params);
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView nameLabel = new TextView(this);
        params = new LinearLayout.LayoutParams(0, 0);

        // The name row carries its 12dp left inset on the row itself, while the other two rows
        // carry it on the label. All three labels therefore start 12dp from the edge, and at 70dp
        // wide they line up their fields.
        params.width = DensityUtils.dpToPx(this, 70.0f);
        params.height = -1;
        nameLabel.setLayoutParams(params);
        nameLabel.setGravity(19);

        nameLabel.setTextColor(Color.parseColor("#595959"));
        nameLabel.setTextSize(15.0f);
        nameLabel.setText("姓名");
        this.nameEdit = new ClearEditText(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = DensityUtils.dpToPx(this, 50.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 10.0f);
        this.nameEdit.setLayoutParams(params);
        this.nameEdit.setGravity(19);
        this.nameEdit.setTextColor(Color.parseColor("#595959"));
        this.nameEdit.setPadding(DensityUtils.dpToPx(this, 5.0f), 0, 0, 0);
        this.nameEdit.setTextSize(15.0f);
        this.nameEdit.setBackgroundDrawable(null);
        this.nameEdit.setSingleLine();
        this.nameEdit.setLines(1);
        this.nameEdit.setHintTextColor(Color.parseColor("#9f9f9f"));
        this.nameEdit.setHint("请输入姓名");
        // The prefill is set before NameTextWatcher is attached, so it does not fire the watcher.
        if (!TextUtils.isEmpty(PayConfig.channel)) {
            nameEdit.setText(PayConfig.channel);
        }
        this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
        nameLayout.addView(nameLabel);
        nameLayout.addView(this.nameEdit);
        View nameDivider = new View(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = 1;
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        nameDivider.setLayoutParams(params);
        nameDivider.setBackgroundColor(Color.parseColor("#b9b9b9"));
        LinearLayout idCardLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = -2;
        params.gravity = Gravity.CENTER;
        idCardLayout.setLayoutParams(params);
        idCardLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView idCardLabel = new TextView(this);
        params = new LinearLayout.LayoutParams(0, 0);

        params.width = DensityUtils.dpToPx(this, 70.0f);
        params.height = -1;
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        idCardLabel.setLayoutParams(params);
        idCardLabel.setGravity(19);
        idCardLabel.setTextColor(Color.parseColor("#595959"));
        idCardLabel.setTextSize(15.0f);
        idCardLabel.setText("身份证号");
        this.idCardEdit = new ClearEditText(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = DensityUtils.dpToPx(this, 50.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 10.0f);
        this.idCardEdit.setLayoutParams(params);
        this.idCardEdit.setGravity(19);
        this.idCardEdit.setTextColor(Color.parseColor("#595959"));
        this.idCardEdit.setPadding(DensityUtils.dpToPx(this, 5.0f), 0, 0, 0);
        this.idCardEdit.setTextSize(15.0f);
        this.idCardEdit.setBackgroundDrawable(null);
        this.idCardEdit.setSingleLine();
        this.idCardEdit.setLines(1);
        this.idCardEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        this.idCardEdit.setHint("请输入身份证号");
        // The 18-character filter is set before the prefill below, so text passed to setText also
        // runs through it and is cut to 18 characters.
        this.idCardEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        this.idCardEdit.setHintTextColor(Color.parseColor("#9f9f9f"));
        // The prefill comes from PayConfig.callbackUrl and, as with the name, is set before
        // IdCardTextWatcher is attached.
        if (!TextUtils.isEmpty(PayConfig.callbackUrl)) {
            this.idCardEdit.setText(PayConfig.callbackUrl);
        }
        this.idCardEdit.addTextChangedListener(new IdCardTextWatcher(this));
        idCardLayout.addView(idCardLabel);
        idCardLayout.addView(this.idCardEdit);
        View idCardDivider = new View(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = 1;
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        idCardDivider.setLayoutParams(params);
        idCardDivider.setBackgroundColor(Color.parseColor("#b9b9b9"));
        LinearLayout socialCardLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = -2;
        params.gravity = Gravity.CENTER;
        socialCardLayout.setLayoutParams(params);
        socialCardLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView socialCardLabel = new TextView(this);
        params = new LinearLayout.LayoutParams(0, 0);

        params.width = DensityUtils.dpToPx(this, 70.0f);
        params.height = -1;
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        socialCardLabel.setLayoutParams(params);
        socialCardLabel.setGravity(19);
        socialCardLabel.setTextColor(Color.parseColor("#595959"));
        socialCardLabel.setTextSize(15.0f);
        socialCardLabel.setText("社保卡号");
        // DropEditText wraps an EditText: text styling goes through getEditText(), while padding,
        // background and input type are set on the wrapper.
        this.socialCardEdit = new DropEditText(this);
        params = new LinearLayout.LayoutParams(0, 0);


        params.width = -1;
        params.height = DensityUtils.dpToPx(this, 50.0f);
        this.socialCardEdit.setLayoutParams(params);
        this.socialCardEdit.getEditText().setGravity(19);
        this.socialCardEdit.getEditText().setTextColor(Color.parseColor("#595959"));
        this.socialCardEdit.setPadding(DensityUtils.dpToPx(this, 5.0f), 0, 0, 0);
        this.socialCardEdit.getEditText().setTextSize(15.0f);
        this.socialCardEdit.setBackgroundDrawable(null);
        this.socialCardEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        this.socialCardEdit.getEditText().setHint("请输入社保卡号");
        this.socialCardEdit.getEditText().setHintTextColor(Color.parseColor("#9f9f9f"));
        // This field gets no text watcher, and its drop-down has no adapter until the first
        // message 103 arrives.
        if (!TextUtils.isEmpty(PayConfig.service)) {
            socialCardEdit.setText(PayConfig.service);
        }
        socialCardLayout.addView(socialCardLabel);
        socialCardLayout.addView(this.socialCardEdit);
        View socialCardDivider = new View(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = 1;
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        socialCardDivider.setLayoutParams(params);
        socialCardDivider.setBackgroundColor(Color.parseColor("#b9b9b9"));
        this.submitButton = new Button(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = -1;
        params.height = DensityUtils.dpToPx(this, 45.0f);
        params.topMargin = DensityUtils.dpToPx(this, 50.0f);
        params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        this.submitButton.setLayoutParams(params);
        this.submitButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this));
        this.submitButton.setText("完成");
        this.submitButton.setTextSize(17.0f);
        this.submitButton.setTextColor(Color.parseColor("#ffffff"));
        // rootLayout is vertical, so children appear top to bottom in the order they are added
        // here.
        this.rootLayout.addView(this.titleBar);
        this.rootLayout.addView(divider);
        this.rootLayout.addView(nameLayout);
        this.rootLayout.addView(nameDivider);
        this.rootLayout.addView(idCardLayout);
        this.rootLayout.addView(idCardDivider);
        this.rootLayout.addView(socialCardLayout);
        this.rootLayout.addView(socialCardDivider);
        this.rootLayout.addView(this.submitButton);
        this.scrollView.addView(this.rootLayout);
        base.addView(this.scrollView);
        // base is the content view, so rootLayout scrolls inside it when the form is taller than
        // the screen.
        setContentView(base);
    }

    /**
     * Returns the first problem as a user-facing message. It checks name, then ID number, then
     * social card number for emptiness, and only then the ID format. A missing view counts as an
     * empty field. Success returns the literal "yes", so callers must compare against "yes" rather
     * than test for empty. Example: name filled, ID empty → the empty-ID message is returned and
     * the card field is not examined.
     */
    public String validateInputs() {
        boolean emptyName = false;
        boolean emptyIdNumber = false;
        boolean emptyCardNo = false;
        if (this.nameEdit != null) {
            if (TextUtils.isEmpty(this.nameEdit.getText())) {
                emptyName = true;
            }
        } else {
            emptyName = true;
        }
        if (emptyName) {
            return "姓名不能为空";
        }

        if (this.idCardEdit != null) {
            if (TextUtils.isEmpty(this.idCardEdit.getText())) {
                emptyIdNumber = true;
            }
        } else {
            emptyIdNumber = true;
        }
        if (emptyIdNumber) {
            return "身份证号不能为空";
        }

        if (this.socialCardEdit != null) {
            if (TextUtils.isEmpty(this.socialCardEdit.getText())) {
                emptyCardNo = true;
            }
        } else {
            emptyCardNo = true;
        }
        if (emptyCardNo) {
            return "社保卡号不能为空";
        }

        // A non-empty result from validateIdNumber is the error text to show. A ParseException
        // becomes a fixed verification-error message instead of propagating.
        String error;
        try {
            error = IdCardUtils.validateIdNumber(this.idCardEdit.getText().toString());
            if (!TextUtils.isEmpty(error)) {
                return error;
            }
            return "yes";
        } catch (ParseException e) {
            e.printStackTrace();
            return "身份证验证异常";
        }
    }

    /**
     * Returns silently on failure and checks only the name and ID fields, not the social card
     * field. The submit thread starts only when every check passes.
     */
    public void submitIfValid() {
        boolean isValid = true;

        if (this.nameEdit != null) {
            if (TextUtils.isEmpty(this.nameEdit.getText())) {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (this.idCardEdit != null) {
            if (TextUtils.isEmpty(this.idCardEdit.getText())) {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (this.idCardEdit != null) {
            // The ID passes only when checkIdNumber returns exactly the empty string; any other
            // value, null included, stops the submit.
            if (!"".equals(IdCardUtils.checkIdNumber(this.idCardEdit.getText().toString()))) {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        startSubmitThread();
    }

    /**
     * Runs AccountQueryTask on a new thread rather than the main thread; loadSocialCards starts
     * the same task.
     */
    public void startSubmitThread() {
    	new Thread(new AccountQueryTask(this)).start();
    }

    /**
     * Message 103 carries an SbcardEntity whose card numbers replace socialCardList. Any other
     * obj, or a null card list, leaves the list empty, which empties the drop-down. Every message,
     * 103 included, then goes to BaseActivity so its 2310 toast handling still applies.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case 103:
                if (this.socialCardEdit != null) {
                    // Clearing first means a repeated 103 replaces the old numbers instead of
                    // appending duplicates.
                    this.socialCardList.clear();
                    if (obj != null && (obj instanceof SbcardEntity)) {
                        SbcardEntity entity = (SbcardEntity) obj;
                        if (entity.getSscardNoList() != null) {
                            this.socialCardList.addAll(entity.getSscardNoList());
                        }
                    }
                }
                // The adapter is created once over socialCardList and attached to the card field;
                // later messages change the list in place and only call notifyDataSetChanged.
                if (this.adapter == null) {
                    this.adapter = new TextListAdapter(this, 0, this.socialCardList);
                    this.socialCardEdit.setAdapter(this.adapter);
                }
                this.adapter.notifyDataSetChanged();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * super finishes the activity first. Then the static PayActivity.finishOnResume flag is set,
     * and PayConfig.sendResult is called with false, code 6001 and a user-cancelled message.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
    }

    /**
     * When the phone extra is missing or empty, the error toast is queued and finish() is
     * requested, but the method does not return. The layout is still built and the listeners bound
     * before the activity closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(this.phone)) {
            postMessage(2310, "参数错误，请重新注册。");
            finish();
        }
        buildLayout();
        bindListeners();
    }

    /**
     * Starts a fresh AccountQueryTask thread on each call, so overlapping calls each run their own
     * task.
     */
    public void loadSocialCards() {
        new Thread(new AccountQueryTask(this)).start();
    }
}
