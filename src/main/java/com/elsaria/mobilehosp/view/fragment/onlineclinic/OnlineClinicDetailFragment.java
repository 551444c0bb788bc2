/*
 * Collects patient details for an online clinic booking with a doctor or a team, whose data comes
 * in the arguments, and passes them to OnlineClinicDiseaseFragment. onCreateView binds the views,
 * then loadCards reads the arguments and the user's cards and starts server requests, then
 * initViews fills the header, prefills name, ID number and phone from ThisApp.userInfo and wires
 * the listeners. Each request method posts one requestData parameter built by
 * ThisApp.createRequest to ThisApp.serverUrl after showing a loading dialog, and a callback object
 * given this fragment handles the reply. goToDisease validates the form and only then navigates.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class OnlineClinicDetailFragment extends Fragment {
    @Bind(R.id.btnNext)
    Button btnNext;
    /**
     * Labels for the card picker: entry 0 is the no-card option and entry i labels cards[i].
     */
    List<String> cardOptions = new ArrayList<>();
    /**
     * Patient cards copied from UserInfoManagerNew, with a blank Card inserted at index 0 so
     * indexes match cardOptions.
     */
    List<Card> cards = new ArrayList<>();
    double cost = 0.0;
    DoctInfo doctInfo;
    /**
     * Guards the one-time seeding of mzCard and hospId in loadCards.
     */
    private boolean firstLoad = true;
    /**
     * Read from the IsTeam argument; selects teamInfo or doctInfo as the booking source everywhere
     * below.
     */
    private boolean isTeam;
    String mzCard = "";
    @Bind(R.id.textCost)
    TextView textCost;
    @Bind(R.id.textDate)
    TextView textDate;
    @Bind(R.id.textDeptName)
    TextView textDeptName;
    @Bind(R.id.textDoctName)
    TextView textDoctName;
    @Bind(R.id.textIdCard)
    EditText textIdCard;
    @Bind(R.id.textMzCard)
    EditText textMzCard;
    @Bind(R.id.textPatName)
    EditText textPatName;
    @Bind(R.id.textPatPhone)
    EditText textPatPhone;
    @Bind(R.id.textSelectMzCard)
    TextView textSelectMzCard;
    @Bind(R.id.textTime)
    TextView textTime;
    @Bind(R.id.toolbarOnlineClinicDetail)
    Toolbar toolbarOnlineClinicDetail;
    TeamInfo teamInfo;
    AppCompatActivity activity;
    /**
     * Hospital id of the first real card, seeded on the first load; loadMzCardInfo sends it.
     */
    String hospId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_clinic_detail, container, false);
        // Cached for toasts and loading dialogs; the cast requires the host to be an
        // AppCompatActivity.
        this.activity = (AppCompatActivity) getActivity();
        // Binding comes first because loadCards writes to textMzCard, and loadCards must run
        // before initViews, which reads isTeam and the teamInfo or doctInfo that loadCards takes
        // from the arguments.
        ButterKnife.bind(this, view);
        loadCards();
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view fields so the fragment keeps no views once its view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Fetches the system value stored under ConChargeTips; DepositAmountCallback receives the
     * reply.
     */
    private void loadChargeTips() {
        Map<String, Object> formdata = new HashMap<>();
        formdata.put("SysKey", "ConChargeTips");
        RequestBase request = ThisApp.createRequest("GetSysValeu", formdata);
        LoadingDialogUtils.showLoading(this.activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new DepositAmountCallback(this));
    }

    private void loadCards() {
        if (getArguments() != null) {
            this.isTeam = getArguments().getBoolean("IsTeam", false);
            if (this.isTeam) {
                // The same "DoctInfo" key carries a TeamInfo or a DoctInfo, and IsTeam decides the
                // cast, so the sender must set both to match.
                this.teamInfo = (TeamInfo) getArguments().getSerializable("DoctInfo");
            } else {
                this.doctInfo = (DoctInfo) getArguments().getSerializable("DoctInfo");
            }
        }
        // Both lists are rebuilt from scratch, so repeated calls do not duplicate entries.
        this.cards.clear();
        this.cards.addAll(UserInfoManagerNew.getInstance().getmCardList());
        this.cardOptions.clear();
        this.cardOptions.add("无卡预约");
        // Example: with cards A and B, options become [无卡预约, A(name), B(name)] and, after the
        // insert below, cards become [blank, A, B], so a picked option index selects the matching
        // card.
        for (Card card : this.cards) {
            this.cardOptions.add(card.getMzCard() + "(" + card.getPatName() + ")");
        }
        // Empty card at index 0 stands for the "no card" option
        this.cards.add(0, new Card());
        this.textMzCard.setText("");
        // Preselects the first real card when one exists, otherwise the blank card's number.
        this.textMzCard.setText(this.cards.get(this.cards.size() > 1 ? 1 : 0).getMzCard());
        // Only the first call that finds a card seeds mzCard and hospId; later calls keep their
        // values.
        if (this.firstLoad && this.cards.size() > 1) {
            this.firstLoad = false;
            this.mzCard = this.cards.get(1).getMzCard();
            this.hospId = this.cards.get(1).getHospId();
        }
        // Team bookings skip the doctor-list request; both paths fetch the charge tips.
        if (!this.isTeam) {
            loadDoctors();
        }
        loadChargeTips();
    }

    private void initViews() {
        this.toolbarOnlineClinicDetail.setNavigationIcon(R.drawable.btn_back);
        this.toolbarOnlineClinicDetail.setNavigationOnClickListener(new DetailBackClickListener(this));
        if (this.isTeam) {
            this.textDeptName.setText(this.teamInfo.getDeptName());
            this.textDoctName.setText(this.teamInfo.getDoctName());
            String date = "";
            if (!CommonUtils.isBlank(this.teamInfo.getClinDate())) {
                // Keeps the text before the first space of the clinic date; a blank date leaves
                // the field empty.
                date = this.teamInfo.getClinDate().split(" ")[0];
            }
            this.textDate.setText(date);
            this.textTime.setText(this.teamInfo.getClinTime());
            this.textCost.setText(this.teamInfo.getDoctRegChgPaySum() + "元");
        } else {
            this.textDeptName.setText(this.doctInfo.getDeptName());
            this.textDoctName.setText(this.doctInfo.getDoctName());
            String date1 = CommonUtils.isBlank(this.doctInfo.getClinDate()) ? "" : this.doctInfo.getClinDate().split(" ")[0];
            // The raw AmOrPm value is appended straight after the date part, with no separator.
            String dateStr = date1 + (CommonUtils.isBlank(this.doctInfo.getAmOrPm()) ? "" : this.doctInfo.getAmOrPm());
            this.textDate.setText(dateStr);
            this.textTime.setText(this.doctInfo.getClinTime());
            this.textCost.setText(this.doctInfo.getDoctRegChgPaySum() + "元");
        }
        this.textSelectMzCard.setOnClickListener(new CardListClickListener(this));
        // The watcher is attached before the ID number is prefilled, so the prefilled text also
        // passes through IdCardTextWatcher.
        this.textIdCard.addTextChangedListener(new IdCardTextWatcher(this));
        this.textIdCard.setText(ThisApp.userInfo.getUserCardId());
        this.textPatName.setText(ThisApp.userInfo.getUserName());
        this.textPatPhone.setText(ThisApp.userInfo.getPhone());
        this.btnNext.setOnClickListener(new DetailSubmitClickListener(this));
    }

    /**
     * Checks in order: name present, phone present, phone format, ID number present, ID format;
     * the first failure shows its toast and stops, and only a valid ID number leads on.
     * Package-private so listeners in this package can call it.
     */
    final void goToDisease() {
        if (CommonUtils.isBlank(UiUtils.getEditTextValue(this.textPatName))) {
            UiUtils.showToast(this.activity, "请填写姓名");
        } else if (CommonUtils.isBlank(UiUtils.getEditTextValue(this.textPatPhone))) {
            UiUtils.showToast(this.activity, "请填写手机号");
        } else if (!CommonUtils.isPhone(UiUtils.getEditTextValue(this.textPatPhone))) {
            UiUtils.showToast(this.activity, "手机号长度或格式错误");
        } else if (CommonUtils.isBlank(UiUtils.getEditTextValue(this.textIdCard))) {
            UiUtils.showToast(this.activity, "请填写身份证号");
        } else if (CommonUtils.isIdCard(UiUtils.getEditTextValue(this.textIdCard))) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment mFragment = new OnlineClinicDiseaseFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsTeam", this.isTeam);
            if (this.isTeam) {
                bundle.putSerializable("DoctInfo", this.teamInfo);
            } else {
                bundle.putSerializable("DoctInfo", this.doctInfo);
            }
            // The card number is read from the edit field, not from the mzCard field, so whatever
            // is typed there is passed on.
            bundle.putString("MzCard", UiUtils.getEditTextValue(this.textMzCard));
            bundle.putString("PatName", UiUtils.getEditTextValue(this.textPatName));
            bundle.putString("PatPhone", UiUtils.getEditTextValue(this.textPatPhone));
            bundle.putString("IdCard", UiUtils.getEditTextValue(this.textIdCard));
            mFragment.setArguments(bundle);
            // Replaces the contents of layoutOnlineClinic under the tag OCDisease and joins the
            // back stack, so Back returns to this form.
            transaction.replace(R.id.layoutOnlineClinic, mFragment, "OCDisease");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            UiUtils.showToast(this.activity, "身份证号长度或格式错误");
        }
    }

    /**
     * Requests the consultation doctor list for the day part of doctInfo's clinic date with a
     * fixed hospital id; loadCards calls it only for non-team bookings, the case in which doctInfo
     * is set.
     */
    private void loadDoctors() {
        Map<String, Object> formdata = new HashMap<>();
        formdata.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        formdata.put("StartDate", this.doctInfo.getClinDate().split(" ")[0]);
        RequestBase request = ThisApp.createRequest("GetConsDoctList", formdata);
        LoadingDialogUtils.showLoading(this.activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new DoctTimeCallback(this));
    }

    /**
     * Same request as loadChargeTips but under ConReChargeTips, with SysValueDialogCallback
     * handling the reply; package-private for use by the package's listeners.
     */
    final void loadRechargeTips() {
        Map<String, Object> formdata = new HashMap<>();
        formdata.put("SysKey", "ConReChargeTips");
        RequestBase request = ThisApp.createRequest("GetSysValeu", formdata);
        LoadingDialogUtils.showLoading(this.activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new SysValueDialogCallback(this));
    }

    // Keeps only digits and 'X' of an upper-cased ID card number
    public static String normalizeIdCard(String id) {
        // id must be non-null; e.g. "12 34-x" upper-cases to "12 34-X" and then keeps "1234X".
        return Pattern.compile("[^X0-9]").matcher(id.toUpperCase()).replaceAll("").trim();
    }

    /**
     * Uses its parameters rather than the hospId and mzCard fields, plus the logged-in user's id
     * from ThisApp.userInfo.
     */
    public void queryMzCardBalance(String hospId, String mzCard) {
        Map<String, Object> formdata = new HashMap<>();
        formdata.put("UserId", ThisApp.userInfo.getUserId());
        formdata.put("HospId", hospId);
        formdata.put("MzCard", mzCard);
        RequestBase request = ThisApp.createRequest("SearchMzCardBalance", formdata);
        LoadingDialogUtils.showLoading(this.activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new MzCardBalanceCallback(this));
    }

    /**
     * Sends the hospId field, not a parameter, together with the given card number and an empty
     * SocCard.
     */
    final void loadMzCardInfo(final String mzCard) {
        Map<String, Object> formdata = new HashMap<>();
        formdata.put("HospId", this.hospId);
        formdata.put("MzCard", mzCard);
        formdata.put("SocCard", "");
        RequestBase request = ThisApp.createRequest("GetMzCardInfo", formdata);
        LoadingDialogUtils.showLoading(this.activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new CardInfoCallback(this));
    }
}
