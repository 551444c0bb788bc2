/*
 * Shows the signed-in user's inpatient numbers in a list and lets the user pick a default or
 * delete one. onCreate registers a broadcast receiver, builds the list adapter and wires the
 * toolbar and add button. It then requests GetHospZyPatNoList for the user id in ThisApp.userInfo,
 * and replies go to callback objects that receive this activity. checkedStates holds one flag per
 * list row. CardSelectListener and DeleteCardListener are built with a row's ids and position,
 * which reach the server calls and their callbacks. The receiver registered in initData is
 * unregistered in onDestroy.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.HospZyPatNo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedCardZyActivity extends BaseActivity {

    @Bind(R.id.btnAddCard)
    ImageButton btnAddCard;
    @Bind(R.id.toolbarMedCardManager)
    Toolbar toolbarMedCardManager;
    @Bind(R.id.listViewMedCard)
    ListView listViewMedCard;

    CommonAdapter<HospZyPatNo> adapter;
    AppCompatActivity activity;
    /**
     * One flag per list position, true for the row marked as default. CardSelectListener indexes
     * it by position, so it must have an entry for every position a listener is built with.
     */
    List<Boolean> checkedStates = new ArrayList<>();
    /**
     * Built when the activity instance is created, before onCreate runs, and tied to this
     * activity.
     */
    BroadcastReceiver dataReceiver = new MedCardZyReceiver(MedCardZyActivity.this);

    private void initData() {

        // Registered here and unregistered in onDestroy; it listens only for the
        // "broadcast.medcardzy.data.update" action.
        IntentFilter dataFilter = new IntentFilter("broadcast.medcardzy.data.update");
        registerReceiver(dataReceiver, dataFilter);

        // activity is already set by onCreate at this point, so the adapter receives a non-null
        // reference.
        adapter = new MedCardZyAdapter(this, activity,R.layout.layout_item_card);

    }

    private void initView() {
        toolbarMedCardManager.setNavigationIcon(R.drawable.btn_back);
        toolbarMedCardManager.setNavigationOnClickListener(new MedCardZyCloseListener(MedCardZyActivity.this));

        btnAddCard.setOnClickListener(new MedCardZyBindClickListener(MedCardZyActivity.this));

        listViewMedCard.setDrawingCacheEnabled(true);
        listViewMedCard.setAdapter(adapter);
    }

    final void loadCardList() {
        // Shows a loading dialog and asks for every inpatient number of the current user.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase req = ThisApp.createRequest("GetHospZyPatNoList", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardZyPatListCallback(MedCardZyActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be assigned first, because initData passes it to the adapter and
        // loadCardList uses it for the loading dialog.
        activity = this;
        setContentView(R.layout.activity_med_card_zy);
        ButterKnife.bind(this);

        initData();
        initView();
        loadCardList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Android throws IllegalArgumentException when
        // asked to unregister a receiver that is not registered.
        unregisterReceiver(dataReceiver);
    }

    final void deleteCard(String userCardId, int idx) {
        // idx is not sent to the server; it is handed only to the callback together with the
        // reply.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserCardId", userCardId);
        RequestBase req = ThisApp.createRequest("DeleteHospZyPatNo", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardZyDeleteCallback(MedCardZyActivity.this, idx));
    }

    /**
     * 是否默认就诊卡切换
     */
    private void setDefaultCard(String hospId, String mzCardNo, int position) {
        // OpType is fixed at "1"; position is not sent and reaches only the callback.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("HospId", hospId);
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("MzCard", mzCardNo);
        params.put("OpType", "1");
        RequestBase req = ThisApp.createRequest("UpdateUserCardIsDefault", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", req.toString())
                .build()
                .execute(new MedCardZySetDefaultCallback(MedCardZyActivity.this, position));

    }

    public class CardSelectListener implements View.OnClickListener {

        private String hospId;
        private String cardNo;
        private int position;

        public CardSelectListener(String hospId, String cardNo, int position) {
            this.hospId = hospId;
            this.cardNo = cardNo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicking the row already marked as default does nothing and sends no request.
            // Otherwise every flag is cleared and only this position is set before the server
            // answers, e.g. flags [true, false, false] with position 2 become [false, false,
            // true].
            if (!checkedStates.get(position)) {
                for (int i = 0; i < checkedStates.size(); i++) {
                    checkedStates.set(i, false);
                }
                checkedStates.set(position, true);

                setDefaultCard(hospId, cardNo, position);
            }
        }
    }

    public class DeleteCardListener implements View.OnClickListener {
        /**
         * Refers to the outer activity with its concrete type, shadowing the outer
         * AppCompatActivity field of the same name.
         */
        final MedCardZyActivity activity = MedCardZyActivity.this;

        String userCardId;
        int position;

        public DeleteCardListener(String userCardId, int position) {
            this.userCardId = userCardId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Nothing is sent here. A confirmation dialog opens, and both of its buttons receive
            // this listener, which carries userCardId and position.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("确认删除吗？");
            builder.setPositiveButton("确认", new MedCardZyDeleteOkListener(this));
            builder.setNegativeButton("取消", new MedCardZyDeleteCancelListener(this));
            builder.create().show();
        }
    }

}
