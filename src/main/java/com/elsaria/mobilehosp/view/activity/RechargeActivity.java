/*
 * Lets the user top up an outpatient (MZ) or inpatient (ZY) hospital card. onCreate binds the
 * views, then initData builds the card spinner adapter, registers payReceiver and reads an
 * optional MZCARD extra, and initView picks either a user-selectable item spinner or a fixed mode
 * taken from ThisApp.pushRegId. Choosing MZ fills the card lists from UserInfoManagerNew and may
 * query a balance, while choosing ZY posts a GetHospZyPatNoList request handled by
 * ZyPatNoCallback. Both pay buttons share payClickListener, which checks the amount and calls
 * createRechargeOrder. The fields opType, mzCard, zyCard and hospId are shared state read each
 * time a request is built.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.HospZyPatNo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound fields are package-private because RechargeActivity$$ViewBinder assigns them directly.
 */
public class RechargeActivity extends BaseActivity {
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.toolbarRecharge)
    Toolbar toolbarRecharge;
    @Bind(R.id.btnToRecord)
    ImageButton btnToRecord;
    @Bind(R.id.textItemName)
    TextView textItemName;
    @Bind(R.id.spinnerItemName)
    Spinner spinnerItemName;
    @Bind(R.id.textCardName)
    TextView textCardName;
    @Bind(R.id.spinnerMzCard)
    Spinner spinnerMzCard;
    @Bind(R.id.textPatName)
    TextView textPatName;
    @Bind(R.id.textLeftMoney)
    TextView textLeftMoney;
    /**
     * Holds the amount typed by the user, which payClickListener reads and validates before
     * ordering.
     */
    @Bind(R.id.textRechargeMoney)
    EditText textRechargeMoney;

    @Bind(R.id.btnRecharge)
    Button btnRecharge;
    @Bind(R.id.btnOnePay)
    Button btnOnePay;
    @Bind(R.id.textNotMoney)
    TextView textNotMoney;
    @Bind(R.id.textNeedMoney)
    TextView textNeedMoney;

    /**
     * Set to this in onCreate before initData, which uses it as the Context of the adapter; the
     * dialogs and toasts use it too.
     */
    AppCompatActivity activity;
    ArrayAdapter<String> mzCardAdapter;
    /**
     * The adapter was built over this exact list, so the loaders clear and refill it in place;
     * assigning a new list would leave the spinner showing the old one.
     */
    List<String> cardLabels = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<HospZyPatNo> zyPatNos = new ArrayList<>();

    /**
     * Either MZ or ZY. It decides which balance query refreshPage runs and is passed to
     * createRechargeOrder as the order type.
     */
    String opType = "MZ";                   //    门诊，住院charge
    /**
     * Card number sent in MZ requests. It starts from the MZCARD extra when that is present,
     * otherwise loadMzCards takes it from the first entry of cards.
     */
    String mzCard;                    //    卡号
    String zyCard;
    String hospId;
    String itemName = "";
    String title = "";
    /**
     * True when an MZCARD extra was supplied; it forces the selectable item spinner even when
     * pushRegId is set.
     */
    boolean fromMzCard = false;

    /**
     * Must run before initView, which attaches mzCardAdapter to the spinner and reads fromMzCard;
     * the receiver registered here is unregistered in onDestroy.
     */
    private void initData() {
        mzCardAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, cardLabels);
        mzCardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        IntentFilter updateFilter = new IntentFilter("broadcast.abcpay.data.update");
        registerReceiver(payReceiver, updateFilter);

        Intent intent = getIntent();
        // Only null is tested, so an empty MZCARD extra still sets fromMzCard, while loadMzCards
        // treats a blank mzCard as unset.
        if (intent != null) {
            mzCard = intent.getStringExtra("MZCARD");
            if (mzCard != null)
                fromMzCard = true;
        }
    }

    private void initView() {
        toolbarRecharge.setNavigationIcon(R.drawable.btn_back);
        toolbarRecharge.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnToRecord.setOnClickListener(new RechargeRecordClickListener(this));

        // The selectable spinner is used when pushRegId is blank or an MZCARD extra was given;
        // otherwise pushRegId names a fixed item.
        if (CommonUtils.isBlank(ThisApp.pushRegId) || fromMzCard) {
            textItemName.setVisibility(View.GONE);
            spinnerItemName.setVisibility(View.VISIBLE);
            // Android fires onItemSelected for the spinner's initial position once it is laid out,
            // so position 0 loads MZ cards without a tap.
            spinnerItemName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 maps to MZ and position 1 to ZY; any other position keeps the
                    // previous opType and itemName but still rewrites the title.
                    if (i == 0) {
                        opType = "MZ";
                        itemName = "门诊充值";
                        loadMzCards();
                    } else if (i == 1) {
                        opType = "ZY";
                        itemName = "住院充值";
                        loadZyCards();
                    }
                    textTitle.setText(itemName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {

            textItemName.setVisibility(View.VISIBLE);
            spinnerItemName.setVisibility(View.GONE);

            // A pushRegId other than MZCost or ZYCost matches no case, leaving opType at MZ,
            // itemName empty and no cards loaded.
            switch (ThisApp.pushRegId) {
                case "MZCost": {
                    opType = "MZ";
                    itemName = "门诊充值";
                    loadMzCards();
                    break;
                }
                case "ZYCost": {
                    opType = "ZY";
                    itemName = "住院充值";
                    loadZyCards();
                    break;
                }
            }

            textTitle.setText(itemName);
            textItemName.setText(itemName);
        }

        // Attached after the mode branch; in the fixed MZ case loadMzCards has already set this
        // same adapter.
        spinnerMzCard.setAdapter(mzCardAdapter);
        spinnerMzCard.setOnItemSelectedListener(new RechargeCardSpinnerListener(this));

        // Both buttons share one listener; the clicked view's id later selects the PayType.
        btnRecharge.setOnClickListener(payClickListener);
        btnOnePay.setOnClickListener(payClickListener);
    }

    /**
     * Rebuilds cardLabels and cards from the user's card list, using labels of the form
     * number(name). It reads the MzCard extra, a different key from the MZCARD extra read in
     * initData. Example with cards A and B and the extra equal to B's label: labels [all, A, B]
     * become [B, all, A], and cards [A, B] become [B, placeholder, A].
     */
    final void loadMzCards() {
        textCardName.setText("门诊卡：");
        cardLabels.clear();
        cards.clear();
        cards.addAll(UserInfoManagerNew.getInstance().getmCardList());

        String mzCardCache = "";
        if(!CommonUtils.isBlank(getIntent().getStringExtra("MzCard"))){
            mzCardCache = getIntent().getStringExtra("MzCard");
        }

        // With exactly one card there is no all-cards label and no placeholder, so spinner
        // position 0 is that card.
        if (cards.size() == 1) {
            Card card = cards.get(0);
            cardLabels.add(card.getMzCard() + "(" + card.getPatName() + ")");
        } else if(!CommonUtils.isBlank(mzCardCache)){
            cardLabels.add("全部门诊卡");
            for (Card card : cards) {
                cardLabels.add(card.getMzCard() + "(" + card.getPatName() + ")");
            }
            for(int i = 0; i < cardLabels.size(); i++){
                if(mzCardCache.equals(cardLabels.get(i))){
                    String temp = cardLabels.get(i);
                    cardLabels.remove(i);
                    cardLabels.add(0, temp);
                }
            }
            for(int i = 0; i < cards.size(); i++){
                if((cards.get(i).getMzCard() + "(" + cards.get(i).getPatName() + ")").equals(mzCardCache)){
                    Card temp = cards.get(i);
                    cards.remove(i);
                    cards.add(0, temp);
                }
            }
            cards.add(1, new Card());
        } else {
            cardLabels.add("全部门诊卡");
            for (Card card : cards) {
                cardLabels.add(card.getMzCard() + "(" + card.getPatName() + ")");
            }
            // The empty Card at index 0 lines up with the all-cards label. Example: cards A and B
            // give labels [all, A, B] and cards [placeholder, A, B].
            cards.add(0, new Card());
        }

        // Re-setting the adapter and notifying it makes the spinner show the refilled labels.
        spinnerMzCard.setAdapter(mzCardAdapter);
        mzCardAdapter.notifyDataSetChanged();

        // With no preset card, the first entry is used; in the multi-card case that entry is the
        // placeholder, a fresh Card.
        if(mzCard == null || CommonUtils.isBlank(mzCard)) {
            mzCard = cards.get(0).getMzCard();
            hospId = cards.get(0).getHospId();
            spinnerMzCard.setSelection(0);
        }
        else{
            // Searches for the preset card. On a match it shows the patient name, selects that
            // position with animation and queries the balance; with no match nothing is selected
            // and no query is sent.
            for(int i=0;i<cards.size();i++){
                if(mzCard.equals(cards.get(i).getMzCard())){
                    textPatName.setText(cards.get(i).getPatName());
                    spinnerMzCard.setSelection(i, true);
                    hospId = cards.get(i).getHospId();
                    // queryMzBalance reads the hospId set just above and the preset mzCard.
                    queryMzBalance();
                    break;
                }
            }
        }
    }

    /**
     * Clears the labels at once so no outpatient card stays on screen while the inpatient list is
     * requested; the reply goes to ZyPatNoCallback.
     */
    final void loadZyCards() {
        textCardName.setText("住院卡：");
        cardLabels.clear();
        mzCardAdapter.notifyDataSetChanged();

        Map<String, Object> map = new HashMap<>();
        // ThisApp.userInfo must be set before this runs, because getUserId is called on it.
        map.put("UserId", ThisApp.userInfo.getUserId());

        RequestBase requestBase = ThisApp.createRequest("GetHospZyPatNoList", map);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // The whole request travels as a single form field, requestData, holding the RequestBase
        // string, posted to ThisApp.serverUrl.
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new ZyPatNoCallback(RechargeActivity.this));
    }

    /**
     * setContentView must come before ButterKnife.bind so the ids resolve, and activity must be
     * assigned before initData builds the adapter with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        activity = this;
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; Android throws if a receiver is unregistered
        // without having been registered.
        unregisterReceiver(payReceiver);
    }

    //    医院卡余额
    public void queryMzBalance() {
        // Sends whatever hospId and mzCard were set last.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("HospId", hospId);
        map.put("MzCard", mzCard);

        RequestBase requestBase = ThisApp.createRequest("SearchMzCardBalance", map);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new RechargeMzCardBalanceCallback(RechargeActivity.this));
    }

    //    住院卡余额
    public void queryZyBalance() {
        // Uses zyCard and hospId as last set, posting SearchZyCardBalance with
        // RechargeBalanceCallback.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("HospId", hospId);
        map.put("ZyCard", zyCard);

        RequestBase requestBase = ThisApp.createRequest("SearchZyCardBalance", map);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new RechargeBalanceCallback(RechargeActivity.this));
    }

    //    支付完成后刷新当前卡的余额
    final void refreshPage() {
        // Any opType other than MZ, not only ZY, triggers the inpatient query.
        if ("MZ".equals(opType)) queryMzBalance(); else queryZyBalance();
    }

    /**
     * Accepts anything Double.parseDouble accepts, including exponent forms such as 1e3 and
     * leading or trailing whitespace.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //    创建充值订单，PayType 由所点按钮决定
    public void createRechargeOrder(double idMoney, String type, int id) {

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        String payType = "";
        // btnRecharge gives PayType 01 and btnOnePay gives 02; any other id leaves it empty and
        // returns before a request is built.
        if (id == R.id.btnRecharge) {
            payType = "01";
        } else if (id == R.id.btnOnePay) {
            payType = "02";
        }
        if (payType.isEmpty()) {
            UiUtils.showToast(activity, "PayType不能识别，请联系开发人员");
            return;
        }

        Map<String, Object> map1 = new HashMap<>();
        map1.put("UserId", ThisApp.userInfo.getUserId());
        map1.put("HospId", hospId);
        // When type is not MZ, the inpatient card number is still sent under the MzCard key.
        map1.put("MzCard", "MZ".equals(type) ? mzCard : zyCard);
        map1.put("CashSum", idMoney);
        // OpType 10 marks outpatient and 30 everything else, the same codes RechargeRecordActivity
        // sends when listing records.
        map1.put("OpType", "MZ".equals(type) ? "10" : "30");
        map1.put("PayType", payType);

        RequestBase requestBase = ThisApp.createRequest("CreateMzCashOrder", map1);

        // PayOrderCallback receives the activity along with the button id, amount and type of this
        // order.
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new PayOrderCallback(RechargeActivity.this, id, idMoney, type));
    }

    /**
     * Forwards the data and offlineSerialno extras of each update broadcast to BalancePayActivity,
     * adding the current hospId; it is active from initData until onDestroy.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String data = intent.getStringExtra("data");
            String offlineSerialno = intent.getStringExtra("offlineSerialno");

            Intent intt = new Intent(activity, BalancePayActivity.class);
            intt.putExtra("mData", data);
            intt.putExtra("offlineSerialno", offlineSerialno);
            intt.putExtra("HospId", hospId);

            startActivity(intt);
        }
    };

    /**
     * Checks run in order: empty, not a number, not positive, then above 5000. The first failing
     * check shows a toast and no order is made. Example: 0 fails the positive check, 5000 passes
     * and 5000.01 is rejected.
     */
    View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            String money = textRechargeMoney.getText().toString();

            if (money.isEmpty()) {
                UiUtils.showToast(activity, "请输入充值金额");
                return;
            } else if (!isNumber(money)) {
                UiUtils.showToast(activity, "请输入正确的充值金额");
                return;
            } else if (Double.parseDouble(money) <= 0) {
                UiUtils.showToast(activity, "充值金额不能小于0元");
                return;
            } else if (Double.parseDouble(money) > 5000) {
                UiUtils.showToast(activity, "充值金额过大！一次最多充值5000元");
                return;
            }

            double idmoney = Double.parseDouble(money);
            // view.getId() tells createRechargeOrder which of the two buttons was pressed.
            createRechargeOrder(idmoney, opType, view.getId());
        }
    };
}
