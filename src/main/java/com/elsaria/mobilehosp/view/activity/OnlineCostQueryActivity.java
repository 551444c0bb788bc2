/*
 * Lets the user choose a visit card and a date range, sends them to the server and shows the
 * results in a recycler list. onCreate fills the card list and spinner labels through initData,
 * then wires the toolbar, spinner, date fields and buttons through initView. queryCostRecords
 * posts the card number and dates and passes the reply to a callback built on this activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.costquery.adapter.ExpandableCostAdapter;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.MultiItemType;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineCostQueryActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    @Bind(R.id.toolbarQueryCost)
    Toolbar toolbarQueryCost;

    AppCompatActivity activity;
    @Bind(R.id.selectCard)
    Spinner selectCard;
    @Bind(R.id.beginDate)
    TextView beginDate;
    @Bind(R.id.endDate)
    TextView endDate;
    @Bind(R.id.fromTo)
    TextView formTo;

    private ArrayAdapter<String> cardAdapter;
    private List<String> cardNames = new ArrayList<String>();
    @Bind(R.id.btnQuery)
    ImageButton btnQuery;
    @Bind(R.id.recyclerOnlineCost)
    RecyclerView recyclerOnlineCost;
    @Bind(R.id.recharge)
    Button recharge;
    List<Card> cards = new ArrayList<Card>();
    String mzCard = "";
    String userCardId = "";
    ExpandableCostAdapter costAdapter;

    /**
     * Keeps cardNames and cards aligned so that spinner position i matches cards index i. For
     * example, three cards give four labels and four entries, with the placeholder at index 0.
     * Zero cards give only the label and the placeholder.
     */
    private void initData() {
        cards.clear();
        cards.addAll(UserInfoManagerNew.getInstance().getmCardList());
        if(cards.size() == 1) {
            cardNames.add(cards.get(0).getMzCard() + "(" + cards.get(0).getPatName() + ")");
        }
        else {
            cardNames.add("全部就诊卡");
            for (Card card : cards) {
                cardNames.add(card.getMzCard() + "(" + card.getPatName() + ")");
            }
            // 占位卡，对应“全部就诊卡”选项
            cards.add(0, new Card());
        }
        // The spinner starts at position 0, so the id comes from that entry; it is the placeholder
        // unless there is exactly one card.
        userCardId = cards.get(0).getUserCardId();
        // Uses the activity field as the context, so onCreate must set it before calling initData.
        // The adapter starts with no data.
        recyclerOnlineCost.setLayoutManager(new LinearLayoutManager(activity));
        costAdapter = new ExpandableCostAdapter(null);
        recyclerOnlineCost.setAdapter(costAdapter);
    }

    private void initView() {
        toolbarQueryCost.setNavigationIcon(R.drawable.btn_back);
        toolbarQueryCost.setNavigationOnClickListener(new OnlineCostCloseListener(this));
        // ArrayAdapter keeps the cardNames list that initData filled, so initData must run first.
        cardAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cardNames);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectCard.setAdapter(cardAdapter);
        selectCard.setOnItemSelectedListener(new CardSelectedListener(this));
        // By default the begin date is one month before now and the end date one day after now,
        // both as yyyy-MM-dd text.
        beginDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "MONTH", -1));
        beginDate.setOnClickListener(new OnlineCostDateClickListener(this));
        endDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "DAY", 1));
        endDate.setOnClickListener(new EndDateClickListener(this));
        btnQuery.setOnClickListener(new CardSelectClickListener(this));
        recharge.setOnClickListener(new OnlineCostRechargeClickListener(this));
    }

    List<MultiItemType> costRecords  = new ArrayList<>();
    private  List<List<MultiItemType>> groupedRecords = new ArrayList<>();
    final void queryCostRecords() {
        Map<String, Object> para = new HashMap<>();
        // mzCard starts empty and is sent as it stands. The dates are sent as the text shown in
        // the two fields.
        para.put("MzCard", mzCard);
        para.put("StartDate", UiUtils.getTextViewValue(beginDate));
        para.put("EndDate", UiUtils.getTextViewValue(endDate));

        RequestBase request = ThisApp.createRequest("GetPatNoChg", para);
        // The dialog appears before the post. execute returns at once, and OnlineCostQueryCallback
        // handles the reply later.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new OnlineCostQueryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_cost_query);
        activity = this;
        // Binding has to follow setContentView and come before initData, because initData and
        // initView both use the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }
}
