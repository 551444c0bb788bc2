/*
 * Lists the signed-in user's clinic visits page by page, filtered by a chosen card and a time
 * range. onCreate binds the views, then initData copies the user's cards from UserInfoManagerNew
 * and builds the list adapter, and initView wires the back button, the load-more list and the two
 * spinners to listener classes that each get this activity. requestClinList builds a
 * GetClinRecordList request from userCardId, clinTime and pageIndex as they stand at call time, so
 * callers set those fields first. The reply goes to MedTraceListCallback.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 就诊追踪：按就诊卡和时间范围分页列出就诊记录，点一条进入 MedTraceDetailActivity。
 */
public class MedTraceActivity extends BaseActivity {
    Toolbar toolbarMedTrace;
    Spinner spinnerCard;
    Spinner spinnerDate;
    LoadMoreListView listViewMedTrace;

    AppCompatActivity activity;
    MedTraceAdapter adapter;
    /**
     * Spinner position i names cardList.get(i), because initView builds the spinner labels by
     * walking this list in order.
     */
    List<Card> cardList = new ArrayList<>();
    String userCardId = "";
    // Earliest visit date sent with the query; "" asks for all visits.
    String clinTime = "";
    /**
     * Page number sent as PageIndex; it starts at 1 and is read each time requestClinList runs.
     */
    int pageIndex = 1;
    // Total record count of the last reply; more pages load while fewer rows are shown.
    int cardIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_trace);
        activity = this;
        toolbarMedTrace = (Toolbar) findViewById(R.id.toolbarMedTrace);
        spinnerCard = (Spinner) findViewById(R.id.spinnerCard);
        spinnerDate = (Spinner) findViewById(R.id.spinnerDate);
        listViewMedTrace = (LoadMoreListView) findViewById(R.id.listViewMedTrace);

        // initData has to run first: initView hands adapter to the list and reads cardList for the
        // spinner labels, and before initData the adapter would still be null and cardList empty.
        initData();
        initView();
    }

    private void initData() {
        // Cleared before the copy so that running this again does not list a card twice.
        cardList.clear();
        cardList.addAll(UserInfoManagerNew.getInstance().getmCardList());
        adapter = new MedTraceAdapter(this, activity, R.layout.layout_item_med_trace);
    }

    private void initView() {
        toolbarMedTrace.setNavigationIcon(R.drawable.btn_back);
        toolbarMedTrace.setNavigationOnClickListener(new MedTraceCloseListener(this));

        listViewMedTrace.setAdapter(adapter);
        listViewMedTrace.setOnLoadMoreListener(new MedTraceLoadMoreListener(this));

        List<String> cardNames = new ArrayList<>();
        for (Card card : cardList) {
            // Each label is the patient name followed by the card number in brackets; with no
            // cards the spinner has no entries.
            cardNames.add(card.getPatName() + "(" + card.getMzCard() + ")");
        }
        ArrayAdapter<String> cardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cardNames);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCard.setAdapter(cardAdapter);
        spinnerCard.setOnItemSelectedListener(new MedTraceSpinnerListener(this));

        // Positions follow MedTraceDateFilterListener: six months, one year, all.
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"近六个月", "近一年", "全部"});
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(dateAdapter);
        spinnerDate.setOnItemSelectedListener(new MedTraceDateFilterListener(this));
    }

    /**
     * Asks for page pageIndex of the visits of the chosen card since clinTime.
     */
    final void requestClinList() {
        Map<String, Object> params = new HashMap<>();
        // userInfo is dereferenced here, so it must be set before any request is made.
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserCardId", userCardId);
        params.put("ClinTime", clinTime);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 10);
        RequestBase request = ThisApp.createRequest("GetClinRecordList", params);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new MedTraceListCallback(this));
    }
}
