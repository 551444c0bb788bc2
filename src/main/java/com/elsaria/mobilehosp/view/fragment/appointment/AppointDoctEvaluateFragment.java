/*
 * Lists one doctor's evaluations page by page. onCreateView binds the views and reads DOCTID, then
 * builds a DoctCommentAdapter and posts page 1 of GetDoctCommentList. initViews then attaches the
 * adapter and a LoadMoreListener to the list. The callback and listener hold this fragment and
 * reach pageIndex, totalCount and the adapter through package-visible fields. loadComments sends
 * whatever pageIndex holds, so a further page is fetched by changing it before calling again.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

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
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约服务：医生评价信息
 */
public class AppointDoctEvaluateFragment extends Fragment {

    @Bind(R.id.textEvaluate)
    TextView textEvaluate;
    @Bind(R.id.listViewEvaluate)
    LoadMoreListView listViewEvaluate;

    AppCompatActivity activity;
    private String doctId;
    /**
     * Package-visible so the callback and listener can use it. Nothing in this class assigns it,
     * so it starts at 0.
     */
    int totalCount;
    /**
     * One-based page number. With pageSize 10, page 1 asks for items 1 to 10 and page 2 for items
     * 11 to 20.
     */
    int pageIndex;
    private int pageSize;
    CommonAdapter<DoctCommentModel> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_doct_evaluate, container, false);
        this.activity = (AppCompatActivity) getActivity();
        // 绑定视图
        ButterKnife.bind(this, view);
        // 初始化Arguments
        initArguments();
        // 初始化视图
        initViews();
        return view;
    }

    /**
     * 初始化Arguments
     */
    private void initArguments() {
        this.doctId = getArguments().getString("DOCTID");
        this.pageIndex = 1;
        this.pageSize = 10;
        // Created before the request goes out, so the callback has an adapter to fill even if it
        // replies before initViews attaches it to the list.
        adapter = new DoctCommentAdapter(this, activity, R.layout.layout_item_doct_evaluate);
        // 加载评价信息
        loadComments();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        listViewEvaluate.setDrawingCacheEnabled(true);
        listViewEvaluate.setAdapter(adapter);
        // The listener gets this fragment, and with it access to pageIndex and loadComments.
        listViewEvaluate.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * 加载评价信息
     */
    final void loadComments() {
        // 构造请求报文内容对象
        Map<String, Object> content = new HashMap<>();
        content.put("DoctId", doctId);
        // The page number and size travel as integers inside the content map.
        content.put("PageIndex", pageIndex);
        content.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("GetDoctCommentList", content);
        // 发送请求
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // Posts the request as the form field requestData. Nothing here dismisses the loading
        // dialog shown above.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DoctCommentCallback(this));
    }
}
