/*
 * Drives the inpatient number binding screen. Hospitals from the local database fill a spinner,
 * and listener objects built around this activity are attached to the card number field, ID card
 * field, send-code button and submit button. Every request takes the same path: a parameter map,
 * ThisApp.createRequest with a fixed request name, then a POST of the request text as requestData
 * to ThisApp.serverUrl. The reply goes to a callback that receives this activity. hospId, patName
 * and patPhone are never assigned in this class, yet queryPatientInfo, requestCheckNum and
 * bindZyPatient read them, so they must be filled first.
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
 * 住院号绑定
 */
public class MedCardZyBindActivity extends BaseActivity {

    /**
     * Holds this activity after onCreate and serves as the context for loading dialogs.
     */
    AppCompatActivity activity;

    @Bind(R.id.toolbarCardBind)
    Toolbar toolbarCardBind;
    @Bind(R.id.textCardNo)
    EditText textCardNo;
    @Bind(R.id.textPatName)
    EditText textPatName;
    @Bind(R.id.textPatPhone)
    EditText textPatPhone;
    @Bind(R.id.textIdCard)
    EditText textIdCard;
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

    String hospId;
    String zyCardNo;
    String patName;
    String patPhone;
    /**
     * Kept in the same order as hospNames, so a spinner position picks the matching Hosp.
     */
    List<Hosp> hospList = new ArrayList<>();
    private ArrayAdapter<String> hospAdapter;
    private List<String> hospNames = new ArrayList<>();

    private void initData() {

        // Fills hospNames in stored order before initView hands that list to the spinner adapter.
        HospDao dao = new HospDao(ThisApp.appContext);
        hospList.clear();
        hospList = dao.queryAll();

        for (int i = 0; i < hospList.size(); i++) {
            hospNames.add(hospList.get(i).getHospName());
        }
    }

    private void initView() {
        toolbarCardBind.setNavigationIcon(R.drawable.btn_back);
        toolbarCardBind.setNavigationOnClickListener(new MedCardZyBindBackListener(MedCardZyBindActivity.this));

        hospAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, hospNames);
        hospAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHosp.setAdapter(hospAdapter);
        spinnerHosp.setOnItemSelectedListener(new HospSpinnerListener(MedCardZyBindActivity.this));

        textCardNo.setOnFocusChangeListener(new CardNoFocusListener(MedCardZyBindActivity.this));
        // Only the ID card field gets a text watcher; the card number field gets a focus listener
        // instead.
        textIdCard.addTextChangedListener(new IdCardTextWatcher(MedCardZyBindActivity.this));
        timeButton.setOnClickListener(new MedCardSendCodeClickListener(MedCardZyBindActivity.this));
        btnSubmit.setOnClickListener(new MedCardBindSubmitClickListener(MedCardZyBindActivity.this));

    }

    final void queryPatientInfo() {
        // Looks up the number typed in textCardNo for the chosen hospId, showing a loading dialog
        // first.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("HospId", hospId);
        params.put("ZyPatNo", UiUtils.getEditTextValue(textCardNo));
        RequestBase req = ThisApp.createRequest("GetZYPatNoInfo", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new CardInfoCallback(MedCardZyBindActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and both must come before initView,
        // which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_card_zy_bind);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void requestCheckNum() {
        // NumType is fixed at "4" here, and patPhone must already hold the number the code is sent
        // to.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Phone", patPhone);
        params.put("NumType", "4");
        RequestBase req = ThisApp.createRequest( "GetCheckNum", params);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardZyBindSendCodeCallback(MedCardZyBindActivity.this));
    }

    final String maskText(String origValue, int begin, int end) {
        // Masks from begin inclusive to end exclusive, e.g. maskText("abcdefgh", 2, 6) gives
        // "ab****gh". A begin greater than end or past the length throws
        // StringIndexOutOfBoundsException.
        StringBuffer sb = new StringBuffer(origValue);
        StringBuffer maskBuff = new StringBuffer();
        for (int i = 0; i < end - begin; i++) maskBuff.append("*");
        return sb.replace(begin, end, maskBuff.toString()).toString();
    }

    public static String stripNonIdChars(String origValue) {
        // Keeps only digits and uppercase X, so a lowercase x is dropped too, e.g. "12 34x-X"
        // becomes "1234X".
        String reg = "[^X0-9]";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(origValue);
        return matcher.replaceAll("").trim();
    }

    final void bindZyPatient(String zyPatNo, String idCard, String checkNum) {
        // The number, ID card and check number arrive as arguments, while hospital, name and phone
        // come from fields. UserCardId is sent empty, and IsDefault is "Y" or "N" from the
        // checkbox.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserCardId", "");
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("HospId", hospId);
        params.put("ZyPatNo", zyPatNo);
        params.put("PatName", patName);
        params.put("PatPhone", patPhone);
        params.put("IdCard", idCard);
        params.put("CheckNum", checkNum);
        params.put("IsDefault", checkboxDefault.isChecked() ? "Y" : "N");
        RequestBase req = ThisApp.createRequest("BindHospZyPatNo", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new BindHospNoCallback(MedCardZyBindActivity.this));
    }

}
