/*
 * Shows the user's online clinic booking history as a paged list with pull-to-refresh and
 * load-more. onCreate binds the views, then initData resets paging, builds the adapter and starts
 * the first request. initView then wires the toolbar, refresh frame and list, passing this
 * activity to each listener. loadHistory posts the current page, and OnlineClinicHistoryCallback
 * handles the reply.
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
import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class OnlineClinicHistoryActivity extends BaseActivity {

    AppCompatActivity activity;

    @Bind(R.id.toolbarOnlineClinicHistory) Toolbar toolbarOnlineClinicHistory;
    @Bind(R.id.listViewOnlineClinicHistory) LoadMoreListView listViewOnlineClinicHistory;
    @Bind(R.id.rotate_header_list_view_frame) PtrClassicFrameLayout mPtrFrame;

    CommonAdapter<OnlineClinicInfo> adapter;

    /**
     * Paging state read by loadHistory: initData starts at page 1 with 10 rows per page, and
     * itemCount drops back to 0 whenever paging restarts.
     */
    private int pageSize;
    int pageIndex;
    int itemCount;

    private void initData() {
        itemCount = 0;
        pageIndex = 1;
        pageSize = 10;
        // The adapter must exist before initView hands it to the list view.
        adapter = new OnlineClinicHistoryAdapter(this, activity, R.layout.layout_item_oc_history);
        loadHistory();
    }

    private void initView() {
        //返回按钮
        toolbarOnlineClinicHistory.setNavigationIcon(R.drawable.btn_back);
        toolbarOnlineClinicHistory.setNavigationOnClickListener(new OnlineClinicHistoryFinishListener(this));

        //刷新相关设置
        mPtrFrame.setResistance(1.7f);
        // The header must be dragged to 1.2 times its height before a refresh can trigger. The
        // close durations are in milliseconds.
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the finger is released rather than during the pull,
        // and the header stays visible while it runs.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new OnlineClinicRefreshListener(this));

        listViewOnlineClinicHistory.setDrawingCacheEnabled(true);
        listViewOnlineClinicHistory.setAdapter(adapter);
        listViewOnlineClinicHistory.setOnLoadMoreListener(new OnlineClinicLoadMoreListener(this));
    }

    /**
     * 在线门诊预约记录查询
     */
    final void loadHistory() {
        // ThisApp.createRequest wraps these three keys under the method name GetConsPatBook, and
        // the result is sent as the string value of the single form field requestData.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);

        RequestBase request = ThisApp.createRequest("GetConsPatBook", map);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString())
                .build().execute(new OnlineClinicHistoryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which finds the views in the inflated
        // layout. initData must come before initView, which installs the adapter that initData
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_clinic_history);
        activity = this;
        ButterKnife.bind(this);

        initData();

        initView();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so if the flag already holds on first start,
        // the history is requested a second time.
        super.onResume();
        // Reloads only when ThisApp.pushRegId holds "update", ignoring case. It reloads from
        // page 1.
        if ("update".equalsIgnoreCase(ThisApp.pushRegId)) {
            itemCount = 0;
            pageIndex = 1;
            loadHistory();
        }
    }
}
