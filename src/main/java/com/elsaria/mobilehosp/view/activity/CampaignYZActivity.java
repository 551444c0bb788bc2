/*
 * Shows a paged list of CampaignYz items. initData sets page 1 with size 10, creates the adapter
 * and posts a "GetDoctYZList" request to ThisApp.serverUrl, whose response CampaignYzCallback
 * handles. initView then wires the toolbar, the history link, the pull-to-refresh frame and the
 * load-more listener to listeners that get this activity. pageIndex, totalCount and adapter are
 * package-visible so those helper classes can read and change them.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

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

public class CampaignYZActivity extends BaseActivity {

    AppCompatActivity activity;

    @Bind(R.id.toolbarCampaignYZ)
    Toolbar toolbarCampaignYZ;

    @Bind(R.id.textHistory)
    TextView textHistory;

    @Bind(R.id.rotate_header_list_view_frame)
    in.srain.cube.views.ptr.PtrClassicFrameLayout mPtrFrame;

    @Bind(R.id.listViewCampaignYz)
    LoadMoreListView listViewCampaignYz;

    /**
     * pageIndex starts at 1. totalCount is not set here and is left for the helper classes.
     */
    int pageIndex, totalCount;
    private int pageSize;
    CommonAdapter<CampaignYz> adapter;

    /**
     * HospId and DeptCode are sent empty, and only the paging fields vary between calls. The
     * request text is passed as the form parameter requestData.
     */
    final void loadCampaignList() {
        Map<String, Object> data = new HashMap<>();
        data.put("HospId", "");
        data.put("DeptCode", "");
        data.put("PageIndex", pageIndex);
        data.put("PageSize", pageSize);

        RequestBase request = ThisApp.createRequest("GetDoctYZList", data);

        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build().execute(new CampaignYzCallback(this));
    }

    public void initData() {
        // Must be set before loadCampaignList, which reads pageIndex and pageSize.
        pageIndex = 1;
        pageSize = 10;
        // Receives activity, which onCreate assigns before calling initData, so it is non-null
        // here.
        adapter = new CampaignYzAdapter(this, activity, R.layout.layout_item_campaign_yz);
        loadCampaignList();
    }

    public void initView() {
        toolbarCampaignYZ.setNavigationIcon(R.drawable.btn_back);
        toolbarCampaignYZ.setNavigationOnClickListener(new CampaignYzCloseListener(this));

        textHistory.setOnClickListener(new CampaignHistoryClickListener(this));

        // Resistance 1.7 slows the pull. A pull of 1.2 times the header height triggers a refresh,
        // and because pullToRefresh is false the refresh fires on release rather than while
        // pulling.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new CampaignRefreshHandler(this));
        listViewCampaignYz.setDrawingCacheEnabled(true);
        // The adapter was created in initData, which onCreate runs first; reversing that order
        // would attach null.
        listViewCampaignYz.setAdapter(adapter);
        listViewCampaignYz.setOnLoadMoreListener(new CampaignLoadMoreListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_yz);
        activity = this;
        ButterKnife.bind(this);

        // The list request starts before the views are configured.
        initData();
        initView();
    }
}
