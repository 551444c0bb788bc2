/*
 * Shows the queue list for one of the user's outpatient cards. onCreate binds the views, initData
 * builds the card list and spinner labels from UserInfoManagerNew, and initView wires up the
 * spinner, the pull-to-refresh frame and the list. Separate listener and handler objects get this
 * activity and can reach its package-private fields and loadQueueList. loadQueueList posts a
 * GetHisQueryList request whose reply goes to QueueListCallback. With exactly one card the list
 * loads at once.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.QueueModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueueJZActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.spinner)
    Spinner spinner;

    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;

    @Bind(R.id.layoutAppointInfo)
    LinearLayout layoutAppointInfo;

    @Bind(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mPtrFrame;

    @Bind(R.id.listView)
    ListView listView;

    private ArrayAdapter<String> spinnerAdapter;
    private List<String> spinnerItems = new ArrayList<>();
    /**
     * The same object as this, kept as a field for building adapters and the loading dialog.
     */
    AppCompatActivity context;
    List<Card> cardList = new ArrayList<Card>();
    /**
     * Set in initData only when the user has exactly one card; otherwise it is still null when
     * initView runs.
     */
    String userCardId;
    CommonAdapter<QueueModel> queueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_jz);
        this.context = this;
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        cardList.clear();
        // Copies the cards into this activity's own list, so the placeholder added below only
        // changes this list.
        cardList.addAll(UserInfoManagerNew.getInstance().getmCardList());
        // With a single card there is no prompt entry, so spinner position 0 is that card.
        if(cardList.size()==1){
            userCardId = cardList.get(0).getUserCardId();
            spinnerItems.add(cardList.get(0).getMzCard()+"("+cardList.get(0).getPatName()+")");
        } else {
            spinnerItems.add("请选择就诊卡");

            for(Card card:cardList){
                spinnerItems.add(card.getMzCard()+"("+card.getPatName()+")");
            }
            // An empty Card at index 0 lines up with the prompt item, so cardList and spinnerItems
            // share positions. For example, with two cards both lists have three entries, and
            // position 2 is the second card. With no cards, the prompt and one empty Card are the
            // only entries.
            cardList.add(0,new Card());
        }
        // The closed spinner and its dropdown use the same layout.
        spinnerAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item,spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        queueAdapter = new QueueAdapter(this,context,R.layout.layout_item_queue);
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new QueueCloseListener(this));

        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new QueueCardSelectedListener(this));

        // The pull resistance is 1.7, and a refresh needs a pull of 1.2 times the header height.
        // Because setPullToRefresh is false, the refresh fires on release, and the header stays
        // visible while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new QueueRefreshHandler(this));
        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(queueAdapter);

        // Only the single-card case has a card id at this point, so only that case loads straight
        // away.
        if(!CommonUtils.isBlank(userCardId)) {
            loadQueueList();
        }
    }

    final void loadQueueList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserCardId", userCardId);
        params.put("TypeCode", "1");
        // createRequest wraps the method name and the params; its toString() is sent as the
        // requestData form field.
        RequestBase requestBase = ThisApp.createRequest("GetHisQueryList", params);

        // The loading dialog appears before the request is posted.
        LoadingDialogUtils.showLoading(context, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new QueueListCallback(this));
    }

}
