/*
 * Shows a paged list of report entries for one visit and handles row taps through
 * HistoryLisItemClickListener. onCreateView binds the view. initParams resets paging to page 1
 * with 15 rows, copies the ids from the arguments, builds the adapter and sends the first request,
 * and setupListView then attaches the adapter plus the load-more and item-click listeners.
 * loadData posts GetClinRecordLisList with the signed-in user's id and the current page, and
 * HistoryLisResponseCallback receives the reply.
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
import com.elsaria.mobilehosp.logic.model.HistoryLis;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class HistoryLisFragment extends Fragment {
    @Bind(R.id.listViewReport)
    LoadMoreListView listViewReport;

    AppCompatActivity activity;
    String mzZyPatId;
    String mzFlag;
    private String hospId;
    private String mzZyTimes;
    int totalCount;
    int pageIndex;
    private int pageSize;

    CommonAdapter<HistoryLis> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_lis, container, false);
        // activity is assigned before initParams because the adapter is built with it.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        initParams();

        setupListView();

        return view;
    }

    public void initParams() {
        totalCount = 0;
        pageIndex = 1;
        pageSize = 15;

		/* 传入参数 */
        if (getArguments() != null) {
            // 医院ID
            hospId = getArguments().getString("HOSPID");
            // 门诊住院流水号
            mzZyPatId = getArguments().getString("MZZYPATID");
            // 门诊住院标志
            mzFlag = getArguments().getString("MZFLAG");
            // 门诊住院次数
            mzZyTimes = getArguments().getString("MZZYTIMES");
        }

        adapter = new HistoryLisAdapter(this, activity, R.layout.layout_item_report);

        loadData();

    }

    public void setupListView() {
        listViewReport.setDrawingCacheEnabled(true);
        listViewReport.setAdapter(adapter);
        listViewReport.setOnLoadMoreListener(new HistoryLisLoadMoreListener(this));
        listViewReport.setOnItemClickListener(new HistoryLisItemClickListener(this));
    }

    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // ThisApp.userInfo must be non-null whenever a page loads, or this line throws before the
        // request is sent.
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("HospId", hospId);
        params.put("MzZyPatId", mzZyPatId);
        params.put("MzFlag", mzFlag);
        params.put("MzZyTimes", mzZyTimes);
        // pageIndex is read at call time, so any code that advances it must do so before calling
        // loadData.
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("GetClinRecordLisList", params);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new HistoryLisResponseCallback(this));
    }
}
