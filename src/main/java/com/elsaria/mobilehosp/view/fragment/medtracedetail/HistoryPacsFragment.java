/*
 * Shows a paged list of pacs reports for one visit. onCreateView reads the visit keys from the
 * arguments and sends the first page request, then builds the adapter and the list listeners.
 * HistoryPacsResponseCallback fills the adapter and total, and HistoryPacsLoadMoreListener raises
 * pageIndex and calls loadPacsList again. HistoryPacsItemClickListener opens the report detail.
 * The shared fields are package-private so these helpers can read and change them.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.HistoryPacs;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 就诊历史pacs列表
 */
public class HistoryPacsFragment extends Fragment {
    @Bind(R.id.listViewReport)
    LoadMoreListView listViewReport;
    /**
     * Cached from getActivity(); the helpers use it as the Context for toasts and intents.
     */
    AppCompatActivity activity;
    /**
     * A 1-based page number sent as PageIndex; the helpers raise it and roll it back.
     */
    int pageIndex;
    CommonAdapter<HistoryPacs> adapter;
    /**
     * The record count from the last successful reply; it starts at 0.
     */
    int total;
    private int pageSize;
    private String hospId;
    private String mzZyPatId;
    private String mzFlag;
    private String mzZyTimes;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_pacs, container, false);
        activity = (AppCompatActivity) getActivity();

        ButterKnife.bind(this, v);

        // initArguments already sends the request, and the reply handler uses adapter and
        // listViewReport, so initListView must run in this same call before any reply is handled.
        initArguments();
        initListView();
        return v;
    }

    /**
     * 初始化传参或默认参数
     */
    public void initArguments() {
        total = 0;
        pageIndex = 1;
        // Number of rows asked for per request.
        pageSize = 14;
        Bundle bundle = getArguments();
        // Without arguments the four keys stay null and are still put into the request.
        if (bundle != null) {
            hospId = bundle.getString("HOSPID");
            mzZyPatId = bundle.getString("MZZYPATID");
            mzFlag = bundle.getString("MZFLAG");
            mzZyTimes = bundle.getString("MZZYTIMES");
        }
        loadPacsList();
    }

    /**
     * 初始化ListView
     */
    public void initListView() {
        adapter = new HistoryPacsAdapter(this, activity, R.layout.layout_item_report);
        listViewReport.setDrawingCacheEnabled(true);
        listViewReport.setAdapter(adapter);
        listViewReport.setOnLoadMoreListener(new HistoryPacsLoadMoreListener(this));
        listViewReport.setOnItemClickListener(new HistoryPacsItemClickListener(this));

    }


    /**
     * 就诊历史pacs列表请求
     */
    public void loadPacsList() {
        //请求内容
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // ThisApp.userInfo must be set before this runs, or this line throws.
        requestMap.put("UserId", ThisApp.userInfo.getUserId());
        requestMap.put("HospId", hospId);
        requestMap.put("MzZyPatId", mzZyPatId);
        requestMap.put("MzFlag", mzFlag);
        requestMap.put("MzZyTimes", mzZyTimes);
        // Sends whatever pageIndex holds now; the load-more listener raises it before calling
        // here.
        requestMap.put("PageIndex", pageIndex);
        requestMap.put("PageSize", pageSize);
        //请求
        RequestBase requestBase = ThisApp.createRequest("GetClinRecordPacsList", requestMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new HistoryPacsResponseCallback(this));
    }

}
