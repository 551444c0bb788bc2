/*
 * Shows a paged list of prescriptions for one visit, requested with IsOutDrug set to Y.
 * onCreateView binds the view. initParams resets paging to page 1 with 10 rows, copies the ids
 * from the arguments, builds the adapter and sends the first request, and setupListView then
 * attaches the adapter and the load-more listener. loadData posts GetClinRecordPrstrInfo for the
 * current pageIndex, and DisOutPrstrResponseCallback receives the reply.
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
import com.elsaria.mobilehosp.logic.model.ClinRecordPrstrInfoModel;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class DisOutPrstrFragment extends Fragment {
    @Bind(R.id.listViewDisOutPrstr)
    LoadMoreListView listViewDisOutPrstr;

    AppCompatActivity activity;
    private String mzZyPatId;
    String mzFlag;
    private String hospId;
    private String mzZyTimes;
    int totalCount;
    int pageIndex;
    private int pageSize;

    CommonAdapter<ClinRecordPrstrInfoModel> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dis_out_prstr, container, false);
        // Set before initParams, which passes activity to the adapter constructor.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        initParams();

        setupListView();

        return view;
    }

    public void initParams() {
        totalCount = 0;
        pageIndex = 1;
        pageSize = 10;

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

        adapter = new DisOutPrstrAdapter(this, activity, R.layout.layout_item_dis_out_prstr);

        // The first page is requested before setupListView attaches the adapter, but the adapter
        // object already exists, so the reply has a target either way.
        loadData();

    }

    public void setupListView() {
        listViewDisOutPrstr.setDrawingCacheEnabled(true);
        listViewDisOutPrstr.setAdapter(adapter);
        listViewDisOutPrstr.setOnLoadMoreListener(new DisOutPrstrLoadMoreListener(this));
    }

    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", hospId);
        params.put("MzZyPatId", mzZyPatId);
        params.put("MzFlag", mzFlag);
        params.put("MzZyTimes", mzZyTimes);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        // This is the same request as ClinRecordPrstrInfoFragment sends, except for this flag,
        // which is Y here and N there.
        params.put("IsOutDrug", "Y");
        RequestBase request = ThisApp.createRequest("GetClinRecordPrstrInfo", params);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new DisOutPrstrResponseCallback(this));
    }
}
