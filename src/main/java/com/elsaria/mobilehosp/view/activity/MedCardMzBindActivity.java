/*
 * Drives the outpatient card binding screen. Hospitals stored in the local database fill a
 * spinner, and listener objects built around this activity are attached to the toolbar, spinner,
 * text fields, send-code button and submit button. Each remaining method builds a parameter map,
 * wraps it with ThisApp.createRequest under a fixed request name, and posts its text as
 * requestData to ThisApp.serverUrl, handing the reply to a callback object that receives this
 * activity. The requests read hospId, patName and patPhone, which this class never sets except to
 * empty in clearInputs, so they have to be filled before a request goes out.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.TIMFriendshipManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.db.dao.HospDao;
import com.elsaria.mobilehosp.logic.db.entity.Hosp;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.timebutton.TimeButton;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 门诊卡绑定
 */
public class MedCardMzBindActivity extends BaseActivity {

    /**
     * Holds this activity once onCreate has run and serves as the context for the loading dialogs.
     */
    AppCompatActivity activity;
    @Bind(R.id.toolbarCardBind)
    Toolbar toolbarCardBind;
    @Bind(R.id.textCardNo)
    EditText textCardNo;
    @Bind(R.id.textSocCard)
    EditText textSocCard;
    @Bind(R.id.textPatName)
    EditText textPatName;
    @Bind(R.id.textPatPhone)
    EditText textPatPhone;
    @Bind(R.id.textCheckNum)
    EditText textCheckNum;
    @Bind(R.id.timeButton)
    TimeButton timeButton;
    @Bind(R.id.spinnerHosp)
    Spinner spinnerHosp;
    @Bind(R.id.checkboxDefault)
    CheckBox checkboxDefault;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Entries keep the same order as hospNames, so a spinner position indexes the matching Hosp.
     */
    List<Hosp> hospList = new ArrayList<>();
    private ArrayAdapter<String> hospAdapter;
    private List<String> hospNames = new ArrayList<>();

    /**
     * Form values shared with the requests below; clearInputs empties all of them but hospId.
     */
    String hospId;
    String mzCardNo;
    String socCardNo;
    String patName;
    String patPhone;

    private void initData() {

        // Reads every stored hospital and appends its name to hospNames in list order. The clear
        // empties the starting list before the query result replaces it.
        HospDao dao = new HospDao(ThisApp.appContext);
        hospList.clear();
        hospList = dao.queryAll();

        for (int i = 0; i < hospList.size(); i++) {
            hospNames.add(hospList.get(i).getHospName());
        }
    }

    private void initView() {
        toolbarCardBind.setNavigationIcon(R.drawable.btn_back);
        toolbarCardBind.setNavigationOnClickListener(new MedCardBindCloseListener(MedCardMzBindActivity.this));

        hospAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, hospNames);
        hospAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHosp.setAdapter(hospAdapter);
        spinnerHosp.setOnItemSelectedListener(new MedCardHospSelectListener(MedCardMzBindActivity.this));

        textCardNo.setOnFocusChangeListener(new MedCardNoFocusListener(MedCardMzBindActivity.this));
        // The social card field gets both a focus listener and a text watcher, while the card
        // number field gets only a focus listener.
        textSocCard.setOnFocusChangeListener(new MedCardFocusListener(MedCardMzBindActivity.this));
        textSocCard.addTextChangedListener(new MedCardTextWatcher(MedCardMzBindActivity.this));
        timeButton.setOnClickListener(new SendCodeClickListener(MedCardMzBindActivity.this));
        btnSubmit.setOnClickListener(new MzCardBindSubmitListener(MedCardMzBindActivity.this));

    }

    final void clearInputs() {
        // Resets the cached number, name and phone values and the four matching text fields to
        // empty. The check-number field, the hospital choice and the default box are left as they
        // are.
        mzCardNo = "";
        socCardNo = "";
        patName = "";
        patPhone = "";
        textCardNo.setText(mzCardNo);
        textSocCard.setText(socCardNo);
        textPatName.setText(patName);
        textPatPhone.setText(patPhone);
    }

    final void uploadUserInfo() {

        // Sends UpdateUserInfo with patName as UserName and every other value taken from
        // ThisApp.userInfo. Unlike the query and save calls, it shows no loading dialog.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserName", patName);
        params.put("Sex", ThisApp.userInfo.getUserSex());
        params.put("BirthDay", ThisApp.userInfo.getUserBirthDay());
        params.put("Address", ThisApp.userInfo.getUserAddress());
        params.put("CardId", ThisApp.userInfo.getUserCardId());
        RequestBase req = ThisApp.createRequest("UpdateUserInfo", params);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardBindResponseCallback(MedCardMzBindActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife binds its views, binding
        // must come before initView uses them, and initData must fill hospNames before initView
        // hands that list to the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_card_mz_bind);
        activity = this;
        ButterKnife.bind(this);

        initData();
        initView();
    }

    public void requestCheckNum() {

        // Requests a check number for patPhone, so patPhone must be set first. NumType is fixed at
        // "3" here, while the inpatient bind screen sends "4".
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Phone", patPhone);
        params.put("NumType", "3");
        RequestBase req = ThisApp.createRequest("GetCheckNum", params);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardSendCodeCallback(MedCardMzBindActivity.this));
    }

    final String maskText(String origValue, int begin, int end) {
        // Replaces characters from begin up to but not including end with the same number of
        // asterisks, e.g. maskText("13812345678", 3, 7) gives "138****5678". A begin past the
        // length or greater than end throws StringIndexOutOfBoundsException.
        StringBuffer sb = new StringBuffer(origValue);
        StringBuffer maskBuff = new StringBuffer();
        for (int i = 0; i < end - begin; i++) maskBuff.append("*");
        return sb.replace(begin, end, maskBuff.toString()).toString();
    }

    public static String stripNonAlnum(String origValue) {
        // Removes every character that is not an ASCII letter or digit, e.g. "ab-12 3" becomes
        // "ab123". The trim has nothing left to remove because spaces are already stripped.
        String reg = "[^A-Za-z0-9]";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(origValue);
        return matcher.replaceAll("").trim();
    }

    final void updateImNickName(String patName) {
        // The nickname is set only while MainActivity.isRunning is true; otherwise the call does
        // nothing. The parameter shadows the patName field.
        if (MainActivity.isRunning) {
            TIMFriendshipManager.getInstance().setNickName(patName,
                    new NickNameCallback(MedCardMzBindActivity.this));
        }
    }

    final void queryMzCardInfo(boolean isMzCard) {
        // Exactly one card field carries text. With isMzCard true, MzCard is the card number box
        // and SocCard is empty; with false it is the other way round. isMzCard is also passed on
        // to the callback.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("HospId", hospId);
        params.put("MzCard", isMzCard ? UiUtils.getEditTextValue(textCardNo) : "");
        params.put("SocCard", isMzCard ? "" : UiUtils.getEditTextValue(textSocCard));
        RequestBase req = ThisApp.createRequest("GetMzCardInfo", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardInfoCallback(MedCardMzBindActivity.this, isMzCard));
    }

    public void saveMzCard(String mzCardNo, String socCardNo, String checkNum) {
        // The card and check numbers come in as arguments, while hospital, name and phone come
        // from fields. UserCardId is sent empty, and IsDefault is "Y" or "N" from the checkbox.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserCardId", "");
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("HospId", hospId);
        params.put("MzCard", mzCardNo);
        params.put("SocCard", socCardNo);
        params.put("PatName", patName);
        params.put("PatPhone", patPhone);
        params.put("IsDefault", checkboxDefault.isChecked() ? "Y" : "N");
        params.put("CheckNum", checkNum);
        RequestBase req = ThisApp.createRequest("UpdateUserCard", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_data_post);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardBindCallback(MedCardMzBindActivity.this));
    }
}
