/*
 * Lists the current user's entries from the GetUserYZ service, one page at a time. onCreate binds
 * the views; initData then sets page 1 with 10 rows, creates the adapter and sends the first
 * request, and initView attaches the adapter and a load-more listener. loadHistory reads pageIndex
 * and pageSize each time it is called. The load-more listener and CampaignYzHistoryCallback share
 * this package-private state, so they can move to another page by changing pageIndex before
 * calling loadHistory.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.CampaignYz;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CampaignYZHistoryActivity extends BaseActivity {
    @Bind(R.id.toolbarCampaignYZHis)
    Toolbar toolbarCampaignYZHis;
    @Bind(R.id.listViewCampaignYzHis)
    LoadMoreListView listViewCampaignYzHis;

    AppCompatActivity activity;
    CommonAdapter<CampaignYz> adapter;
    /**
     * pageIndex is 1-based; initData starts it at 1.
     */
    int pageIndex,recordCount;
    private int pageSize;

    private void initData() {
        pageIndex = 1;
        pageSize = 10;
        adapter = new CampaignYzHistoryAdapter(this, activity, R.layout.layout_item_campaign_yzhistory);
        loadHistory();
    }

    private void initView() {
        toolbarCampaignYZHis.setNavigationIcon(R.drawable.btn_back);
        toolbarCampaignYZHis.setNavigationOnClickListener(new CampaignYzHistoryCloseListener(this));
        
        listViewCampaignYzHis.setDrawingCacheEnabled(true);

        listViewCampaignYzHis.setAdapter(adapter);
        // The listener gets this activity, which lets it change pageIndex and call loadHistory.
        listViewCampaignYzHis.setOnLoadMoreListener(new CampaignYzLoadMoreListener(this));
    }

    final void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        // ThisApp.userInfo must already be set, because the user id is read from it here.
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        final RequestBase request = ThisApp.createRequest("GetUserYZ", params);

        // No loading dialog is shown for this request.
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CampaignYzHistoryCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_yzhistory);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }
}
