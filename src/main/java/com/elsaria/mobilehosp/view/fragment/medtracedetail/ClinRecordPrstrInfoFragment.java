/*
 * Shows a paged list of prescription records for one visit. onCreateView binds the views, then
 * initParams resets paging, reads the hospital, patient and visit ids from the arguments, builds
 * the adapter and sends the first request, and then setupListView attaches the adapter and the
 * load-more listener. loadData posts a GetClinRecordPrstrInfo request for the current pageIndex
 * with IsOutDrug set to N, and ClinRecordPrstrResponseCallback receives the reply.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.ClinRecordPrstrInfoModel;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ClinRecordPrstrInfoFragment extends Fragment {
    @Bind(R.id.textDay)
    TextView textDay;
    @Bind(R.id.listViewClinRecordPrstrInfo)
    LoadMoreListView listViewClinRecordPrstrInfo;

    AppCompatActivity activity;
    String mzFlag;
    private String hospId;
    private String mzZyPatId;
    private String mzZyTimes;
    int totalCount;
    int pageIndex;
    private int pageSize;

    CommonAdapter<ClinRecordPrstrInfoModel> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clin_record_prstr_info, container, false);
        // activity must be set before initParams, because the adapter is constructed with it.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        initParams();

        setupListView();

        return view;
    }

    public void initParams() {
        // Paging restarts at page 1, with 10 rows per page, each time the view is created.
        totalCount = 0;
        pageIndex = 1;
        pageSize = 10;

		/* 传入参数 */
        if (getArguments() != null) {
            hospId = getArguments().getString("HOSPID");
            mzZyPatId = getArguments().getString("MZZYPATID");
            mzFlag = getArguments().getString("MZFLAG");
            mzZyTimes = getArguments().getString("MZZYTIMES");
        }

        adapter = new ClinRecordPrstrAdapter(this, activity, R.layout.layout_item_clinrecord_prstr_info);

        loadData();

    }

    public void setupListView() {
        // The day label shows only when the flag equals "0"; a null flag hides it.
        textDay.setVisibility("0".equals(mzFlag) ? View.VISIBLE : View.GONE);

        listViewClinRecordPrstrInfo.setDrawingCacheEnabled(true);
        listViewClinRecordPrstrInfo.setAdapter(adapter);
        listViewClinRecordPrstrInfo.setOnLoadMoreListener(new ClinRecordPrstrLoadMoreListener(this));
    }

    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", hospId);
        params.put("MzZyPatId", mzZyPatId);
        params.put("MzFlag", mzFlag);
        params.put("MzZyTimes", mzZyTimes);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("IsOutDrug", "N");
        RequestBase request = ThisApp.createRequest("GetClinRecordPrstrInfo", params);
        // The request is sent asynchronously, so this method returns before the page arrives.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new ClinRecordPrstrResponseCallback(this));
    }
}
