/*
 * Shows a paged list of recharge records, outpatient or inpatient according to the mzOrZy extra.
 * initData reads that extra, registers updateReceiver, sets page 1 with size 10, creates the
 * adapter and posts the first GetHospPayRecord request. initView then attaches the adapter and a
 * load-more listener that asks for the next page. Each request carries the current pageIndex, and
 * replies go to RechargeRecordListCallback. An update broadcast resets the page to 1 and reloads.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.RechargeRecord;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity {
    @Bind(R.id.toolbarRechargeRecord)
    Toolbar toolbarRechargeRecord;
    @Bind(R.id.listViewRechargeRecord)
    LoadMoreListView listViewRechargeRecord;

    AppCompatActivity activity;

    CommonAdapter<RechargeRecord> adapter;
    int pageIndex;
    private int pageSize;
    /**
     * Treated as a page count. With totalCount 3 and pageIndex 3, pageIndex + 1 = 4 exceeds it and
     * loading stops; at its start value of 0 no further page is requested.
     */
    int totalCount = 0;

    String recordType;

    private void initData() {
        recordType = "";
        // The mzOrZy extra is required, because loadRecords calls equals on recordType.
        recordType = getIntent().getStringExtra("mzOrZy");

        IntentFilter updateFilter = new IntentFilter("broadcast.refundrecharge.data.update");
        registerReceiver(updateReceiver, updateFilter);

        pageIndex = 1;
        pageSize = 10;
        adapter = new RechargeRecordAdapter(this, activity, R.layout.layout_item_recharge_record);

        // The first request is sent before initView attaches the adapter to the list.
        loadRecords();
    }

    private void initView() {
        toolbarRechargeRecord.setNavigationIcon(R.drawable.btn_back);
        toolbarRechargeRecord.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listViewRechargeRecord.setDrawingCacheEnabled(true);
        listViewRechargeRecord.setAdapter(adapter);
        listViewRechargeRecord.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageIndex + 1 > totalCount) {//已全部加载完
                    listViewRechargeRecord.onLoadMoreComplete(getString(R.string.tips_has_loaded_all));
                    UiUtils.showToast(activity, getString(R.string.tips_has_loaded_all));
                } else {
                    // pageIndex must advance first, because loadRecords reads it when building the
                    // request.
                    pageIndex += 1;
                    loadRecords();
                }
            }
        });
        listViewRechargeRecord.setOnItemClickListener(new RechargeRecordItemClickListener(this));
    }

    final void loadRecords() {
        final Map<String, Object> map1 = new HashMap<>();
        map1.put("UserId", ThisApp.userInfo.getUserId());

        String opType = "";
        // Any recordType other than MZ requests OpType 30, matching the codes RechargeActivity
        // uses when creating orders.
        if (recordType.equals("MZ"))
            opType = "10";
        else
            opType = "30";
        map1.put("OpType", opType);
        map1.put("PageIndex", pageIndex);
        map1.put("PageSize", pageSize);

        RequestBase requestBase = ThisApp.createRequest("GetHospPayRecord", map1);
        JLog.e("--->>" + requestBase);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new RechargeRecordListCallback(RechargeRecordActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        activity = this;
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(updateReceiver);
    }

    BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting pageIndex makes the reload start again from the first page.
            pageIndex = 1;
            loadRecords();
        }

    };
}
