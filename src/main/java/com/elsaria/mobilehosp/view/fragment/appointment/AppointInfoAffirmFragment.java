/*
 * Shows the confirmation form for one appointment slot and books it. onCreateView binds the views
 * and attaches the toolbar, button and text listeners. It fills the card spinner from
 * UserInfoManagerNew's card list behind a prompt entry, then reads HOSPID and NUMID from the
 * arguments and posts GetNumDetail, whose reply goes to NumDetailCallback. submitAppointment posts
 * BookReg to BookRegCallback with the selected card and the typed name, phone and remark.
 * showSuccessDialog builds its summary from numInfo and the same form fields, so numInfo has to be
 * filled first.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.NumInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约服务：预约信息确认
 */
public class AppointInfoAffirmFragment extends Fragment {

    TextView textAffirmTime;
    TextView textAffirmDoctName;
    TextView textAffirmDeptName;
    TextView textAffirmClinChgSum;
    EditText editTextAffirmPatName;
    EditText editTextAffirmPatPhone;
    EditText editTextPatDestr;
    TextView textDestrSize;
    Spinner spinnerAffirmCard;

    /**
     * Cast from getActivity(), so the host must be an AppCompatActivity. It is the context for the
     * spinner adapter, the loading dialog and the success dialog.
     */
    AppCompatActivity activity;

    /**
     * hospId and numId come from the HOSPID and NUMID arguments and are sent in both the
     * GetNumDetail and BookReg requests.
     */
    private String hospId;
    private String numId;
    /**
     * Not assigned in this class. showSuccessDialog reads it, so it must hold the slot details
     * before that dialog is built.
     */
    NumInfo numInfo;
    // Set by PatientSelectListener: true once a card (position > 0) is chosen.
    boolean submitted;
    // Index 0 is the prompt, so cardList holds a blank Card there to stay aligned with cardNames.
    List<Card> cardList = new ArrayList<>();
    /**
     * Spinner labels, each a card number followed by the patient name in parentheses: card 1001
     * for name X gives "1001(X)".
     */
    List<String> cardNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_info_affirm, container, false);
        activity = (AppCompatActivity) getActivity();
        textAffirmTime = (TextView) view.findViewById(R.id.textAffirmTime);
        textAffirmDoctName = (TextView) view.findViewById(R.id.textAffirmDoctName);
        textAffirmDeptName = (TextView) view.findViewById(R.id.textAffirmDeptName);
        textAffirmClinChgSum = (TextView) view.findViewById(R.id.textAffirmClinChgSum);
        editTextAffirmPatName = (EditText) view.findViewById(R.id.editTextAffirmPatName);
        editTextAffirmPatPhone = (EditText) view.findViewById(R.id.editTextAffirmPatPhone);
        editTextPatDestr = (EditText) view.findViewById(R.id.editTextPatDestr);
        textDestrSize = (TextView) view.findViewById(R.id.textDestrSize);
        spinnerAffirmCard = (Spinner) view.findViewById(R.id.spinnerAffirmCard);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbarAppointInfoAffirm);
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new AffirmBackClickListener(this));
        view.findViewById(R.id.btnAffirmCancel).setOnClickListener(new AffirmCloseClickListener(this));
        view.findViewById(R.id.btnAffirmSubmit).setOnClickListener(new AppointAffirmClickListener(this));
        view.findViewById(R.id.btnClearRemark).setOnClickListener(new ClearRemarkClickListener(this));
        editTextPatDestr.addTextChangedListener(new RemarkTextWatcher(this));

        // Both lists are fields and outlive the view. Clearing them stops a second onCreateView
        // from duplicating the cards and breaking the index alignment.
        cardNames.clear();
        cardList.clear();
        cardNames.add("请选择就诊卡");
        cardList.add(new Card());
        // Two stored cards give three spinner items, and positions 1 and 2 map to the same indexes
        // in cardList.
        for (Card card : UserInfoManagerNew.getInstance().getmCardList()) {
            cardList.add(card);
            cardNames.add(card.getMzCard() + "(" + card.getPatName() + ")");
        }
        ArrayAdapter<String> cardAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, cardNames);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAffirmCard.setAdapter(cardAdapter);
        spinnerAffirmCard.setOnItemSelectedListener(new PatientSelectListener(this));

        // getArguments() must be non-null with HOSPID and NUMID set, since the detail load starts
        // right after these reads.
        hospId = getArguments().getString("HOSPID");
        numId = getArguments().getString("NUMID");
        loadNumDetail();
        return view;
    }

    /**
     * 加载号源详情
     */
    private void loadNumDetail() {
        Map<String, Object> content = new HashMap<>();
        content.put("HospId", hospId);
        content.put("NumId", numId);
        // createRequest wraps the operation name and content. Its toString() is posted as the
        // requestData form field to ThisApp.serverUrl.
        RequestBase request = ThisApp.createRequest("GetNumDetail", content);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new NumDetailCallback(this));
    }

    /**
     * 提交预约
     */
    final void submitAppointment() {
        // The spinner position indexes cardList directly. At position 0 this is the blank prompt
        // Card, so UserCardId and MzCard come from an empty Card.
        Card card = cardList.get(spinnerAffirmCard.getSelectedItemPosition());
        Map<String, Object> content = new HashMap<>();
        content.put("HospId", hospId);
        content.put("NumId", numId);
        // ThisApp.userInfo is dereferenced, so a logged-in user is a precondition.
        content.put("UserId", ThisApp.userInfo.getUserId());
        content.put("UserCardId", card.getUserCardId());
        content.put("MzCard", card.getMzCard());
        // Name, phone and remark are sent as typed. This method does no validation.
        content.put("PatName", UiUtils.getEditTextValue(editTextAffirmPatName));
        content.put("PatPhone", UiUtils.getEditTextValue(editTextAffirmPatPhone));
        content.put("PatDestr", UiUtils.getEditTextValue(editTextPatDestr));
        RequestBase request = ThisApp.createRequest("BookReg", content);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new BookRegCallback(this));
    }

    /**
     * 预约成功对话框，确定后进入挂号记录
     */
    final void showSuccessDialog() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_appoint_success, null);
        ((TextView) layout.findViewById(R.id.textPatName)).setText("姓名：" + UiUtils.getEditTextValue(editTextAffirmPatName));
        ((TextView) layout.findViewById(R.id.textMzCard)).setText("门诊卡号：" + cardList.get(spinnerAffirmCard.getSelectedItemPosition()).getMzCard());
        ((TextView) layout.findViewById(R.id.textPatPhone)).setText("手机：" + UiUtils.getEditTextValue(editTextAffirmPatPhone));
        ((TextView) layout.findViewById(R.id.textDoctNameDoctTitle)).setText("医生：" + numInfo.getDoctName() + "--" + numInfo.getDoctTitle());
        ((TextView) layout.findViewById(R.id.textHospName)).setText("医院：" + numInfo.getHospName());
        ((TextView) layout.findViewById(R.id.textDeptName)).setText("科室：" + numInfo.getDeptName());
        ((TextView) layout.findViewById(R.id.textAppointTime)).setText("时间：" + numInfo.getClinDate() + " " + numInfo.getClinTime());
        // The dialog is not cancelable, so back and outside taps leave it open, and the sure
        // button wired below is the way out.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(false).create();
        dialog.show();
        // The listener is attached after show() and receives the dialog so it can close it.
        layout.findViewById(R.id.btnAppointSuccessSure).setOnClickListener(new RecordDialogClickListener(this, dialog));
    }
}
